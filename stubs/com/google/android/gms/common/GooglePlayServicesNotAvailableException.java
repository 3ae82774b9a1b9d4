package com.google.android.gms.common;

/**
 * Plain stand-in for Play services: thrown where they are missing.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Play services not available: " + errorCode);
    }
}
