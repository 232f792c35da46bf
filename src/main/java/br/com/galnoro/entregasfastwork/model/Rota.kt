/*
 * Immutable route record with an Int id_rota but a String id_entregador, two name fields and four
 * data_ strings.
 */
package br.com.galnoro.entregasfastwork.model

data class Rota(
    val id_rota: Int,
    val id_entregador: String,
    val nome_usuario: String,
    val data_lancamento: String,
    val data_inicio: String,
    val data_fechamento: String,
    val data_alteracao: String,
    val nome_entregador: String
)
