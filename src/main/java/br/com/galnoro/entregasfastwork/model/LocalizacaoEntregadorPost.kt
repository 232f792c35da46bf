/*
 * Body carrying a courier's coordinates; id_entregador may be null, and token defaults to
 * RetrofitHelper.token per instance.
 */
package br.com.galnoro.entregasfastwork.model

import br.com.galnoro.entregasfastwork.api.RetrofitHelper

data class LocalizacaoEntregadorPost(
    val id_entregador: Int?,
    val latitude: Double,
    val longitude: Double,
    val dbName: String,
    val token: String = RetrofitHelper.token
)
