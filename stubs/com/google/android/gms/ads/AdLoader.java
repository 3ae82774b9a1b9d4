package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for Play services ads' loading: no network; a load finishes on the main thread
 * by telling the listener that the ad has loaded. Shared by the ad views and the interstitial.
 */
public class AdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loading;
    AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
