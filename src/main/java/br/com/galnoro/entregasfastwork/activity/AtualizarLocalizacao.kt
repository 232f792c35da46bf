/*
 * Updates the courier's position from a new Location by replacing the map marker, saving the
 * position and redrawing it. It then enables delivery confirmation only when a next stop exists
 * and lies within range.
 */
package br.com.galnoro.entregasfastwork.activity

import android.location.Location

class AtualizarLocalizacao(
    private val activity: PrincipalActivity,
    private val location: Location
) {
    operator fun invoke() {
        activity.markerEntregador?.remove()
        activity.salvarLocalizacaoEntregador(location.latitude, location.longitude)
        activity.adicionaLocalizacaoMapa(location.latitude, location.longitude)

        // A zero latitude or longitude counts as no next stop, so confirmation stays off.
        if (activity.proximaParada.latitude == 0.0 || activity.proximaParada.longitude == 0.0) {
            activity.binding.btnConfirmarEntrega.isEnabled = false
        } else {
            val distancia = activity.distanciaKM(
                location.latitude,
                location.longitude,
                activity.proximaParada.latitude,
                activity.proximaParada.longitude
            )

            activity.binding.btnConfirmarEntrega.isEnabled = distancia <= 100
        }
    }
}
