/*
 * Reports the outcome of an incident post on screen, logging failures locally and handing
 * RecarregarRota to the dialog in both outcomes.
 */
package br.com.galnoro.entregasfastwork.activity

import android.view.View
import br.com.galnoro.entregasfastwork.helper.Mensagens
import br.com.galnoro.entregasfastwork.model.LogPost
import br.com.galnoro.entregasfastwork.model.PostResponse

class IncidenteEntregaResposta(
    private val activity: PrincipalActivity,
    private val response: PostResponse?
) {
    fun executar() {
        // A null response also fails this test, so it takes the error branch.
        if (response?.status == "sucesso") {
            Mensagens.alertDialog(
                activity,
                "Declaração de incidente",
                "Incidente relatado com sucesso",
                RecarregarRota(activity)
            )
        } else {
            // With a null response the template renders null as text, giving "Erro ao relatar
            // incidente - null".
            activity.logDAO.salvar(LogPost(
                id_entregador = activity.idEntregador,
                mensagem = "Erro ao relatar incidente - ${response?.mensagem}"
            ))
            Mensagens.alertDialog(
                activity,
                "ATENÇÃO",
                response?.mensagem ?: "Sem resposta do servidor.",
                RecarregarRota(activity)
            )
        }
        // Runs after both branches, so the progress indicator is hidden whatever the outcome.
        activity.binding.progressPrincipal.visibility = View.GONE
    }
}
