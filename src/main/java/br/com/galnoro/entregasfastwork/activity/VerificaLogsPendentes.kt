/*
 * Sends stored logs to the server one at a time, deleting each locally only when the server
 * answers with status "sucesso".
 */
package br.com.galnoro.entregasfastwork.activity

import android.util.Log
import br.com.galnoro.entregasfastwork.model.LogPost
import br.com.valdavia.fastcontrol.api.LogHelper

class VerificaLogsPendentes(
    private val logs: List<LogPost>,
    private val activity: PrincipalActivity
) {
    suspend fun executar() {
        logs.forEach {
            Log.i("statusApp",it.toString())
            val response = LogHelper.postLog(it)
            // A failed or null response keeps the log in logDAO.
            if(response?.status == "sucesso") {
                activity.logDAO.deletar(it)
            }
        }
    }
}
