/*
 * Runs as a started, unbound service driven by intent actions. ACTION_START posts an ongoing
 * notification and moves the service to the foreground. ACTION_STOP removes the notification and
 * stops the service. A GetLocalizacao client is built in onCreate, and the coroutine scope is
 * cancelled in onDestroy.
 */
package br.com.galnoro.entregasfastwork.helper

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import br.com.galnoro.entregasfastwork.R
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class LocalizacaoService: Service() {
    companion object {
        const val ACTION_START = "ACTION_START"
        const val ACTION_STOP = "ACTION_STOP"
    }

    private var locationClient: iGetLocalizacao? = null
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        locationClient = GetLocalizacao(applicationContext, LocationServices.getFusedLocationProviderClient(applicationContext))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intents with no action, or any other action, are ignored.
        when(intent?.action){
            ACTION_START -> start()
            ACTION_STOP -> stop()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun start(){
        // The "location" notification channel must already exist for this notification to show on
        // Android 8 and later.
        val notification = NotificationCompat.Builder(this, "location")
            .setContentTitle("Entregas Galnoro")
            .setSmallIcon(R.drawable.fwi_logo_color)
            .setOngoing(true)
        startForeground(1, notification.build())
    }

    private fun stop(){
        // Passing true removes the notification before the service stops itself.
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
    }
}
