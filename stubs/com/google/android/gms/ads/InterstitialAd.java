package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for Play services' interstitial ad: it loads through AdLoader; show tells the
 * listener that the ad opened, and draws nothing.
 */
public class InterstitialAd extends AdLoader {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show() {
        listener.onAdOpened();
    }
}
