/*
 * Pairs a status string with exactly one non-null Usuario record.
 */
package br.com.galnoro.entregasfastwork.model

data class UsuarioGet(
    val status: String,
    val usuario: Usuario
)
