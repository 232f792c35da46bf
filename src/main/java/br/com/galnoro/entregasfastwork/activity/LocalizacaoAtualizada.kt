/*
 * Location callback that plots the user's position on the map and enables delivery confirmation
 * only near the next stop.
 */
package br.com.galnoro.entregasfastwork.activity

import android.location.Location

class LocalizacaoAtualizada(
    private val activity: PrincipalActivity
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if(location != null) {
            activity.adicionaLocalizacaoMapa(
                latitude = location.latitude,
                longitude = location.longitude
            )

            // Enabled only when distanciaKM to proximaParada is at most 100; a null location
            // disables the button instead.
            activity.binding.btnConfirmarEntrega.isEnabled =
                activity.distanciaKM(
                    location.latitude,
                    location.longitude,
                    activity.proximaParada.latitude,
                    activity.proximaParada.longitude
                ) <= 100

        } else {
            activity.binding.btnConfirmarEntrega.isEnabled = false
        }
    }
}
