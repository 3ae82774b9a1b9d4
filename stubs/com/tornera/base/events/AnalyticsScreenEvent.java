package com.tornera.base.events;

/**
 * Stand-in for the maker's SDK event of this name: the fields AdsInterface reads.
 */
public class AnalyticsScreenEvent {
    public String mScreenName;

    public AnalyticsScreenEvent(String mScreenName) {
        this.mScreenName = mScreenName;
    }
}
