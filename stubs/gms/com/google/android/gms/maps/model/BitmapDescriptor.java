/*
 * Stand-in for Google Play services, which this machine does not have (see README): only the
 * members the app calls. Names the drawable an icon is drawn from.
 */

package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
