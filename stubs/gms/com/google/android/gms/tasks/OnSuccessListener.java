/*
 * Stand-in for Google Play services, which this machine does not have (see README): only the
 * members the app calls.
 */

package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
