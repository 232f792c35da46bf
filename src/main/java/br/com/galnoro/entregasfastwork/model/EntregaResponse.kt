/*
 * Holds a status and a message string; as a data class, equality compares both fields.
 */
package br.com.galnoro.entregasfastwork.model

data class EntregaResponse(
    val status: String,
    val mensagem: String
)
