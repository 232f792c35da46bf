/*
 * Pairs a status and mensagem string with one non-null Registro.
 */
package br.com.galnoro.entregasfastwork.model

data class RegistroGet(
    val status: String,
    val mensagem: String,
    val registro: Registro
)
