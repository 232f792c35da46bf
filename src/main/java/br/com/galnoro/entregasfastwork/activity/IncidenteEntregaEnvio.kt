package br.com.galnoro.entregasfastwork.activity

import android.widget.EditText
import br.com.galnoro.entregasfastwork.api.EntregaHelper
import br.com.galnoro.entregasfastwork.model.EntregaPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the typed incident text for the current delivery as a post of tipo "incidente" through
 * the delivery-confirmation endpoint.
 */
class IncidenteEntregaEnvio(
    private val activity: PrincipalActivity,
    private val editIncidente: EditText
) {
    suspend fun executar() {
        val post = EntregaPost(
            dbName = activity.dbName,
            tipo = "incidente",
            status_msg = editIncidente.text.toString(),
            id_rota_pos = activity.entregaAtual.id_rota_pos,
            id_rota = activity.id_rota
        )

        val response = EntregaHelper.postConfirmarEntrega(post)
        // The request runs on the caller's dispatcher; only the response handling is moved to the
        // main thread, since it touches views and shows a dialog.
        withContext(Dispatchers.Main) { IncidenteEntregaResposta(activity,response).executar() }
    }
}
