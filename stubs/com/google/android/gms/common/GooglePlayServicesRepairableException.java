package com.google.android.gms.common;

/**
 * Plain stand-in for Play services: thrown where they need a repair.
 */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
