/*
 * Location callback that confirms the delivery when the user is within 100, as measured by
 * distanciaKM, of the next stop, and reports a missing location.
 */
package br.com.galnoro.entregasfastwork.activity

import br.com.galnoro.entregasfastwork.helper.Mensagens
import br.com.galnoro.entregasfastwork.model.LogPost
import android.location.Location

class LocalizacaoSemGps(
    private val activity: PrincipalActivity
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if(location != null) {
            // A distance above 100 does nothing here: no confirmation and no message.
            if(activity.distanciaKM(
                    location.latitude,
                    location.longitude,
                    activity.proximaParada.latitude,
                    activity.proximaParada.longitude
                ) <= 100
            ) {
                activity.confirmarEntrega()
            }
        } else {
            // Cancels refresh before showing the dialog; ReiniciarTimerSemGps, given to the
            // dialog, starts it again.
            activity.refresh.cancel()
            activity.logDAO.salvar(LogPost(
                id_entregador = activity.idEntregador,
                mensagem = "Erro ao confirmar entrega - Sem sinal de GPS"
            ))
            Mensagens.alertDialog(activity,"Localização","Localização do usuário não encontrada, verifique se seu GPS está ativo",
                ReiniciarTimerSemGps(activity))
        }
    }
}
