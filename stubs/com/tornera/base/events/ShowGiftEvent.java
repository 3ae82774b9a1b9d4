package com.tornera.base.events;

import android.app.Activity;

/**
 * Stand-in for the maker's SDK event of this name: the fields AdsInterface reads.
 */
public class ShowGiftEvent {
    public Activity mActivity;
    public int version;
    public String lan;

    public ShowGiftEvent(Activity mActivity, int version, String lan) {
        this.mActivity = mActivity;
        this.version = version;
        this.lan = lan;
    }
}
