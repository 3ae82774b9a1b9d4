package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Plain stand-in for Play services analytics (an analytics service, not rebuilt): hits are only
 * logged.
 */
public class GoogleAnalytics {
    private static final GoogleAnalytics sInstance = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
