/*
 * No-op callback for places that require a () -> Unit action.
 */
package br.com.galnoro.entregasfastwork.activity

object VoltarNada : () -> Unit {
    override fun invoke() {}
}
