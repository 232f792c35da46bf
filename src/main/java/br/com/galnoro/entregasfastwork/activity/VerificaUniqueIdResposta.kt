/*
 * Acts on the server's uniqueId check: a mismatch closes the app after a warning, a match reloads
 * the route, and a failed or null reply shows the connection error and starts refresh again.
 */
package br.com.galnoro.entregasfastwork.activity

import android.view.View
import br.com.galnoro.entregasfastwork.helper.Mensagens
import br.com.galnoro.entregasfastwork.model.UniqueIdGet

class VerificaUniqueIdResposta(
    private val uniqueIdApi: UniqueIdGet?,
    private val activity: PrincipalActivity
) {
    fun executar() {
        if(uniqueIdApi?.status == "sucesso") {
            activity.binding.textErroConexaoPrincipal.visibility = View.GONE
            // uniqueIdApi is smart-cast to non-null here, since the status check passed.
            if(uniqueIdApi.uniqueId != activity.uniqueId) {
                activity.refresh.cancel()
                Mensagens.alertDialog(activity,
                    "ATENÇÃO",
                    "Seu usuário foi logado em outro aparelho, o aplicativo será encerrado.",
                    FecharAplicativo(activity)
                )
            } else {
                activity.getRota()
            }
        } else {
            // A null uniqueIdApi also lands here, because the safe call yields null rather than
            // "sucesso".
            activity.statusConnection = false
            activity.binding.textErroConexaoPrincipal.visibility = View.VISIBLE
            activity.binding.cardViewListaEntregas.visibility = View.VISIBLE
            activity.binding.cardViewDetalhesEntrega.visibility = View.GONE
            activity.refresh.start()
        }
    }
}
