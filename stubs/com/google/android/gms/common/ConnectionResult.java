package com.google.android.gms.common;

/**
 * Plain stand-in for Play services (a device service, not served): the result codes used here.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
