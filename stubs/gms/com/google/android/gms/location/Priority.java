/*
 * Stand-in for Google Play services, which this machine does not have (see README): only the
 * members the app calls.
 */

package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
}
