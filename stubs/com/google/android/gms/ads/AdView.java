package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Plain stand-in for Play services' ad view: it loads through AdLoader and shows nothing.
 */
public class AdView extends FrameLayout {
    private final AdLoader loader = new AdLoader();
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }

    public boolean isLoading() {
        return loader.isLoading();
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    /** Releases the view: a load still under way tells no one. */
    public void destroy() {
        loader.setAdListener(null);
    }
}
