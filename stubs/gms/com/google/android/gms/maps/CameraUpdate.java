/*
 * Stand-in for Google Play services, which this machine does not have (see README): only the
 * members the app calls.
 */

package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        // a camera goes nowhere without a target: null is refused, as on a phone
        this.target = Objects.requireNonNull(target, "latLng");
        this.zoom = zoom;
    }
}
