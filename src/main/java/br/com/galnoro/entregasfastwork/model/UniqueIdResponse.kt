/*
 * Holds a status and a mensagem, both non-null strings.
 */
package br.com.galnoro.entregasfastwork.model

data class UniqueIdResponse(
    val status: String,
    val mensagem: String
)
