/*
 * Holds a status and a message as mutable strings, both required at construction.
 */
package br.com.galnoro.entregasfastwork.model

data class PostResponse(
    var status: String,
    var mensagem: String
)
