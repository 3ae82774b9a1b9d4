package com.tornera.base.events;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the maker's SDK event of this name: the fields AdsInterface reads.
 */
public class ShowBannerEvent {
    public Activity activity;
    public int direct;
    public RelativeLayout adContainer;

    public ShowBannerEvent(Activity activity, int direct, RelativeLayout adContainer) {
        this.activity = activity;
        this.direct = direct;
        this.adContainer = adContainer;
    }
}
