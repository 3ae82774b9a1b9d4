package com.tornera.base.events;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the maker's SDK event of this name: the fields AdsInterface reads.
 */
public class ShowAdsEvent {
    public Activity activity;
    public int direct;
    public View.OnClickListener clickListener;

    public ShowAdsEvent(Activity activity, int direct, View.OnClickListener clickListener) {
        this.activity = activity;
        this.direct = direct;
        this.clickListener = clickListener;
    }
}
