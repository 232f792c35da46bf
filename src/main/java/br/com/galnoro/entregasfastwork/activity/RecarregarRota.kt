/*
 * A function object that reloads the route and returns the screen from delivery details to the
 * list.
 */
package br.com.galnoro.entregasfastwork.activity

import android.view.View

class RecarregarRota(private val activity: PrincipalActivity): ()-> Unit {
    override fun invoke() {
        activity.getRota()
        activity.binding.cardViewListaEntregas.visibility = View.VISIBLE
        activity.binding.cardViewDetalhesEntrega.visibility = View.GONE
    }
}
