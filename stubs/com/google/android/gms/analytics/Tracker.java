package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Plain stand-in for Play services' analytics tracker: each hit is logged under the tag
 * "Analytics".
 */
public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", trackingId + " screen=" + screenName + " " + hit);
    }
}
