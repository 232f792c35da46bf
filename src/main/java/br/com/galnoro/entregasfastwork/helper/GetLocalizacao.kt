/*
 * Streams device locations as a Kotlin Flow built on the fused location provider. Each collection
 * first checks that GPS or network location is on. It then registers a high-accuracy update
 * request whose callback forwards the newest fix into the flow, and the updates are removed when
 * the collector stops. The companion offers separate checks for GPS state and location permission,
 * because the flow itself assumes permission is already granted.
 */
package br.com.galnoro.entregasfastwork.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class GetLocalizacao(
    private val context: Context,
    private val client: FusedLocationProviderClient
): iGetLocalizacao {

    @SuppressLint("MissingPermission")
    override fun getLocationUpdates(interval: Long): Flow<Location> {
        return callbackFlow {
            // verificando se GPS ou rede estão ativados
            val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Throwing inside callbackFlow closes the flow, so the collector receives this
            // LocationException instead of any location.
            if(!isGpsEnable && !networkEnable){
                throw iGetLocalizacao.LocationException("Seu GPS está desativado")
            }

            // Updates arrive every interval ms and at most every interval / 2, so 10000 gives a
            // fastest rate of 5000. A displacement of 0 sets no minimum movement.
            val request = LocationRequest.create().setPriority(
                Priority.PRIORITY_HIGH_ACCURACY).setInterval(interval).setFastestInterval(interval / 2).setSmallestDisplacement(0f)

            val locationCallback = object : LocationCallback(){
                override fun onLocationResult(result: LocationResult) {
                    super.onLocationResult(result)
                    // Only the last location of each batch is sent. send runs in a launched
                    // coroutine because this callback cannot suspend.
                    result.locations.lastOrNull()?.let { localizacao ->
                        launch { send(localizacao) }
                    }
                }
            }

            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
            // Keeps the flow open until the collector cancels, then unregisters the callback.
            awaitClose{
                client.removeLocationUpdates(locationCallback)
            }
        }
    }

    companion object {
        /**
         * Checks GPS only, unlike the flow, which also accepts the network provider.
         */
        fun isEnabled(locationManager: LocationManager): Boolean {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        fun CheckPermission(context: Context): Boolean {
            return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }
}
