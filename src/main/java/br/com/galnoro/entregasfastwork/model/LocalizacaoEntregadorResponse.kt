/*
 * Same status-and-message shape as EntregaResponse, but a separate type whose instances never
 * equal one.
 */
package br.com.galnoro.entregasfastwork.model

data class LocalizacaoEntregadorResponse(
    val status: String,
    val mensagem: String
)
