/*
 * Immutable registration record with seven non-null fields; ativo is a String, not a Boolean.
 */
package br.com.galnoro.entregasfastwork.model

data class Registro(
    val id_registro: Int,
    val cnpj: String,
    val senha: String,
    val dias: Int,
    val ativo: String,
    val db_name: String,
    val data_registro: String
)
