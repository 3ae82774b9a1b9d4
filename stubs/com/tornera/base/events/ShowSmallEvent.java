package com.tornera.base.events;

import android.widget.RelativeLayout;

/**
 * Stand-in for the maker's SDK event of this name: the fields AdsInterface reads.
 */
public class ShowSmallEvent {
    public int direct;
    public RelativeLayout adContainer;

    public ShowSmallEvent(int direct, RelativeLayout adContainer) {
        this.direct = direct;
        this.adContainer = adContainer;
    }
}
