package com.google.android.gms.ads;

/**
 * Plain stand-in for Play services ads (an ad service, not rebuilt): the load and show callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
