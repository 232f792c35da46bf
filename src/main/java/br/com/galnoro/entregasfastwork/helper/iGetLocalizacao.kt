/*
 * Declares a Flow of Location updates, with the interval defaulting to 0, plus its own
 * LocationException type.
 */
package br.com.galnoro.entregasfastwork.helper

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface iGetLocalizacao {
    fun getLocationUpdates(interval: Long = 0): Flow<Location>

    class LocationException(message: String) : Exception(message)
}
