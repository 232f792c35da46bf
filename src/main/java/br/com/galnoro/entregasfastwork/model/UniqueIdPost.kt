/*
 * Groups a nullable id_entregador with dbName, token and unique_id.
 */
package br.com.galnoro.entregasfastwork.model

import br.com.galnoro.entregasfastwork.api.RetrofitHelper

data class UniqueIdPost(
    val id_entregador: Int?,
    val dbName: String,
    val token: String = RetrofitHelper.getToken(),
    val unique_id: String
)
