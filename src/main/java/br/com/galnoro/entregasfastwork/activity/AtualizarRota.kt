/*
 * Applies a route response to the main screen, branching on its status. A route fills the header
 * and the delivery list. No route clears them and shows the list. Any other status, including a
 * null response, shows the connection error with an empty list. Every branch ends by starting
 * activity.refresh.
 */
package br.com.galnoro.entregasfastwork.activity

import android.view.View

import br.com.galnoro.entregasfastwork.model.Entrega
import br.com.galnoro.entregasfastwork.model.RotaGet

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class AtualizarRota(
    val rotaAPI: RotaGet?,
    val activity: PrincipalActivity
) {
    operator fun invoke() {
        if (rotaAPI?.status == "sucesso") {
            activity.id_rota = rotaAPI.rota.id_rota
            activity.binding.textErroConexaoPrincipal.visibility = View.GONE
            activity.binding.rotaPrincipal.text = "${rotaAPI.rota.id_rota}"
            activity.binding.nomeEntregadorPrincipal.text = rotaAPI.rota.nome_entregador.uppercase()
            val formatoAPI = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // Parsing throws if data_inicio does not match yyyy-MM-dd HH:mm:ss. The value is shown
            // day-first, with a dash before the time.
            val dataAPI = LocalDateTime.from(formatoAPI.parse(rotaAPI.rota.data_inicio))
            val formatoBR = DateTimeFormatter.ofPattern("dd/MM/yyyy - HH:mm:ss")
            val dataBR = formatoBR.format(dataAPI)
            activity.binding.dataLiberacaoPrincipal.text = dataBR
            activity.entregasAdapter.updateList(rotaAPI.entregas as ArrayList<Entrega>)
        } else if (rotaAPI?.status == "semRota") {
            activity.binding.textErroConexaoPrincipal.visibility =
                View.GONE
            activity.binding.cardViewListaEntregas.visibility =
                View.VISIBLE
            activity.binding.cardViewDetalhesEntrega.visibility =
                View.GONE
            activity.binding.rotaPrincipal.text = "NENHUMA ROTA LIBERADA"
            activity.binding.nomeEntregadorPrincipal.text = activity.nomeEntregador
            activity.binding.dataLiberacaoPrincipal.text = ""
            activity.entregasAdapter.updateList(arrayListOf())


        } else {
            // Reached for any other status and for a null rotaAPI, since the safe calls then yield
            // null.
            activity.statusConnection = false
            activity.binding.textErroConexaoPrincipal.visibility = View.VISIBLE
            activity.binding.cardViewListaEntregas.visibility =
                View.VISIBLE
            activity.binding.cardViewDetalhesEntrega.visibility =
                View.GONE
            activity.entregasAdapter.updateList(arrayListOf())
        }
        // Runs after every branch, so refresh is started after errors too.
        activity.refresh.start()
    }
}
