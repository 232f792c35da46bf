/*
 * Stand-in for Google Play services, which this machine does not have (see README): only the
 * members the app calls. Hands out a fused client that reads the platform LocationManager.
 */

package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
