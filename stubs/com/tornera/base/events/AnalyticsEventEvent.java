package com.tornera.base.events;

/**
 * Stand-in for the maker's SDK event of this name: the fields AdsInterface reads.
 */
public class AnalyticsEventEvent {
    public String mCategory;
    public String mAction;

    public AnalyticsEventEvent(String mCategory, String mAction) {
        this.mCategory = mCategory;
        this.mAction = mAction;
    }
}
