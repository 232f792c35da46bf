/*
 * Immutable value for one delivery: route-position and sale ids, type and status text, customer
 * address fields, and coordinates.
 */
package br.com.galnoro.entregasfastwork.model

data class Entrega(
    val id_rota_pos: Int,
    val tipo: String,
    val id_venda: Int,
    val status: String,
    val nome_cliente: String,
    val endereco: String,
    val numero: String,
    val bairro: String,
    val cidade: String,
    val complemento: String,
    val latitude: Double,
    val longitude: Double
)
