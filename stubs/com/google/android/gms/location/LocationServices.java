package com.google.android.gms.location;

import android.app.Activity;

/**
 * Stand-in for Play services location's LocationServices (the served play-services-location
 * needs play-services-base, whose classes clash with the sign-in stand-ins here): gives the
 * fused location client, answered from the phone's LocationManager.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
