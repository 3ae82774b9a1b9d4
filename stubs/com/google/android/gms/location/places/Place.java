package com.google.android.gms.location.places;

/**
 * Plain stand-in for Play services' place: its name.
 */
public interface Place {
    CharSequence getName();
}
