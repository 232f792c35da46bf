/*
 * Callback that finishes the activity and removes its task from recents.
 */
package br.com.galnoro.entregasfastwork.activity

class FecharAplicativo(
    private val activity: PrincipalActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishAndRemoveTask()
    }
}
