/*
 * Pairs a status with a uniqueId; both are non-null strings.
 */
package br.com.galnoro.entregasfastwork.model

data class UniqueIdGet(
    val status:String,
    val uniqueId:String,
)
