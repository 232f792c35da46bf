/*
 * Callback that asks the activity to reload its route, then shows the delivery list card and hides
 * the delivery detail card.
 */
package br.com.galnoro.entregasfastwork.activity

import android.view.View

class IncidenteEntregaAtualizaTela(
    private val activity: PrincipalActivity
) : () -> Unit {
    override fun invoke() {
        activity.getRota()
        activity.binding.cardViewListaEntregas.visibility = View.VISIBLE
        activity.binding.cardViewDetalhesEntrega.visibility = View.GONE
    }
}
