/*
 * Stand-in for Google Play services, which this machine does not have (see README): only the
 * members the app calls. Keeps the intervals and displacement the fused client hands to LocationManager.
 */

package com.google.android.gms.location;

public class LocationRequest {
    long fastestInterval;
    float smallestDisplacement;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        // The priority is ignored here; Play services keeps it.
        return this;
    }

    public LocationRequest setInterval(long millis) {
        // as in the real request, the fastest interval follows the interval until it is set
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }
}
