/*
 * Wraps the fused location provider in a bound service: a client binds, gets the instance through
 * LocalBinder, and calls requestLocationUpdates, which also starts the service and registers one
 * callback. Each fix the provider delivers is put in an ACTION_BROADCAST intent, with the Location
 * under EXTRA_LOCATION, and sent through LocalBroadcastManager, so only receivers in this app
 * process get it. Updates stay registered until onDestroy removes the callback.
 */
package br.com.galnoro.entregasfastwork.helper;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Bound by EntregasActivity; each position is broadcast locally to the screen. Once updates are
 * requested the service is also started, so it runs until stopService (ServicoActivity).
 */
public class LocationUpdatesService extends Service {
    /**
     * Receivers register for this action and read the Location back under EXTRA_LOCATION; the
     * tests send the same pair by hand to give a screen a position.
     */
    public static final String ACTION_BROADCAST = "br.com.galnoro.entregasfastwork.broadcast";
    public static final String EXTRA_LOCATION = "br.com.galnoro.entregasfastwork.location";

    private final IBinder mBinder = new LocalBinder();
    private FusedLocationProviderClient mFusedLocationClient;
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // A result can hold several fixes; each one becomes its own broadcast, in list order.
            for (Location location : result.getLocations()) {
                Intent intent = new Intent(ACTION_BROADCAST);
                intent.putExtra(EXTRA_LOCATION, location);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
        }
    };

    /**
     * Returns the running instance itself, which only works for clients in the same process, since
     * onBind hands out this local Binder.
     */
    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void requestLocationUpdates() {
        // Starting the service as well as binding it keeps it alive after the client unbinds.
        startService(new Intent(getApplicationContext(), LocationUpdatesService.class));
        try {
            // High accuracy, with an update about every 10 s, but fixes accepted as often as every
            // 5 s.
            LocationRequest request = LocationRequest.create().setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    .setInterval(10000).setFastestInterval(5000);
            // Delivery on the main looper runs the callback, and so the broadcasts, on the main
            // thread.
            mFusedLocationClient.requestLocationUpdates(request, mLocationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.e("location", "Sem permissão de localização. " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the callback before the service goes away; otherwise the provider keeps
        // delivering to it.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }
}
