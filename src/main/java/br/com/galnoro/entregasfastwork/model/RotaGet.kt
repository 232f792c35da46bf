/*
 * Bundles a status string with one Rota and a list of Entrega values.
 */
package br.com.galnoro.entregasfastwork.model

data class RotaGet(
    val status: String,
    val rota: Rota,
    val entregas: List<Entrega>
)
