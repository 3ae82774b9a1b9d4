/*
 * Reads the picked place only from a name string extra, unlike Play services' parsed Place; build
 * throws not-available for every failure, never the repairable exception.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

/**
 * Plain stand-in for Play services' place picker: the picker is Play services' own screen, asked
 * for by intent; its result intent names the place under EXTRA_PLACE_NAME.
 */
public class PlacePicker {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_PLACE_NAME = "place_name";

    public static Place getPlace(Context context, Intent data) {
        final String name = data.getStringExtra(EXTRA_PLACE_NAME);
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }
        };
    }

    public static class IntentBuilder {
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
            if (result != ConnectionResult.SUCCESS) {
                throw new GooglePlayServicesNotAvailableException(result);
            }
            return new Intent(ACTION_PICK_PLACE).setPackage(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE);
        }
    }
}
