/*
 * Callback that starts the activity's refresh again.
 */
package br.com.galnoro.entregasfastwork.activity

class ReiniciarTimerCriacao(
    private val activity: PrincipalActivity
) : () -> Unit {
    override fun invoke() {
        activity.refresh.start()
    }
}
