/*
 * Delivery request body; token takes RetrofitHelper.token at each construction, and status_msg
 * defaults to empty.
 */
package br.com.galnoro.entregasfastwork.model

import br.com.galnoro.entregasfastwork.api.RetrofitHelper

data class EntregaPost(
    val token: String = RetrofitHelper.token,
    val dbName: String,
    val tipo: String,
    val status_msg: String = "",
    val id_rota_pos: Int,
    val id_rota: Int,
)
