/*
 * Log body where only id_entregador and mensagem are required; id and data default to null.
 */
package br.com.galnoro.entregasfastwork.model

import br.com.galnoro.entregasfastwork.api.RetrofitHelper

data class LogPost(
    val token: String = RetrofitHelper.token,
    val id: Int? = null,
    val id_entregador: Int?,
    val mensagem: String,
    val data: String? = null,
)
