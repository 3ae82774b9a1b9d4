package com.google.android.gms.ads;

/**
 * Plain stand-in for Play services ads: a request carries nothing, since no ad server is asked.
 */
public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
