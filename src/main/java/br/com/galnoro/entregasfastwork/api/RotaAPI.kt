/*
 * Retrofit GET on app_rota; db_name is sent as the query parameter dbName, and a null
 * id_entregador leaves that parameter out.
 */
package br.com.galnoro.entregasfastwork.api

import br.com.galnoro.entregasfastwork.model.RotaGet
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RotaAPI {
    @GET("app_rota")
    suspend fun getRota(@Query("token") token: String, @Query("dbName") db_name: String, @Query("id_entregador") id_entregador: Int?) : Response<RotaGet>
}
