/*
 * Stand-in for Google Play services, which this machine does not have (see README): only the
 * members the app calls.
 */

package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
