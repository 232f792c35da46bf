/*
 * Confirms the current delivery by building a confirmation post from the activity's database name,
 * route id and current stop, then sending it. On the main thread it shows the outcome. Both
 * dialogs get a callback that reloads the route and switches back to the list view. Failures are
 * also logged with the API message. The progress indicator is hidden last.
 */
package br.com.galnoro.entregasfastwork.activity

import android.view.View

import br.com.galnoro.entregasfastwork.api.EntregaHelper
import br.com.galnoro.entregasfastwork.helper.Mensagens
import br.com.galnoro.entregasfastwork.model.EntregaPost
import br.com.galnoro.entregasfastwork.model.LogPost

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfirmarEntregaTask(
    private val activity: PrincipalActivity
) {
    suspend operator fun invoke() {
        val dbName = activity.dbName
        val entregaAtual = activity.entregaAtual

        val entregaPost = EntregaPost(
            dbName = dbName,
            tipo = "confirmacao",
            id_rota_pos = entregaAtual.id_rota_pos,
            id_rota = activity.id_rota
        )

        // Called before any switch to Main, so the request runs on whatever dispatcher invokes
        // this function.
        val postEntrega = EntregaHelper.postConfirmarEntrega(entregaPost)

        // VERIFICA O STATUS DA RESPOSTA DA API
        withContext(Dispatchers.Main) {
            // A null response makes the safe call yield null, which does not equal "sucesso", so
            // it falls into the error branch.
            if (postEntrega?.status.equals("sucesso")) {
                Mensagens.alertDialog(activity, "Confirmação de Entrega", "Entrega confirmada com sucesso") {
                    activity.getRota()
                    activity.binding.cardViewListaEntregas.visibility = View.VISIBLE
                    activity.binding.cardViewDetalhesEntrega.visibility = View.GONE
                }
            } else {
                activity.logDAO.salvar(LogPost(id_entregador = activity.idEntregador, mensagem = "Erro ao confirmar entrega - ${postEntrega?.mensagem}"))
                Mensagens.alertDialog(activity, "ATENÇÃO", "${postEntrega?.mensagem}") {
                    activity.getRota()
                    activity.binding.cardViewListaEntregas.visibility = View.VISIBLE
                    activity.binding.cardViewDetalhesEntrega.visibility = View.GONE
                }
            }
        }
        withContext(Dispatchers.Main) { activity.binding.progressPrincipal.visibility = View.GONE }
    }
}
