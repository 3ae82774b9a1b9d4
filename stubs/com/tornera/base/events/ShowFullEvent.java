package com.tornera.base.events;

/**
 * Stand-in for the maker's SDK event of this name: the fields AdsInterface reads.
 */
public class ShowFullEvent {
    public int direct;

    public ShowFullEvent(int direct) {
        this.direct = direct;
    }
}
