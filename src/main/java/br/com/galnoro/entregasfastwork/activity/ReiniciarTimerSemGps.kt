/*
 * Callback that starts the activity's refresh again, like ReiniciarTimerCriacao.
 */
package br.com.galnoro.entregasfastwork.activity

class ReiniciarTimerSemGps(
    private val activity: PrincipalActivity
) : () -> Unit {
    override fun invoke() {
        activity.refresh.start()
    }
}
