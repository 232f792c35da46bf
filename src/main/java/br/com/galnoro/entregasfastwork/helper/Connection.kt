package br.com.galnoro.entregasfastwork.helper

import android.content.Context
import android.net.ConnectivityManager

class Connection {
    companion object {
        /**
         * True when the device has an active network that is connected.
         */
        fun isConnected(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing network leaves activeNetworkInfo null, and null compares unequal to true,
            // so that case returns false too.
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }
    }
}
