/*
 * Declares the Retrofit endpoints for app_uniqueid/: a POST that sends a UniqueIdPost as the
 * request body, and a GET that passes token, dbName and id_entregador as query parameters.
 */
package br.com.galnoro.entregasfastwork.api

import br.com.galnoro.entregasfastwork.model.UniqueIdGet
import br.com.galnoro.entregasfastwork.model.UniqueIdPost
import br.com.galnoro.entregasfastwork.model.UniqueIdResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UniqueIdAPI {
    @POST("app_uniqueid/")
    suspend fun postUniqueId(
        @Body uniqueIdPost: UniqueIdPost
    ) : Response<UniqueIdResponse>

    @GET("app_uniqueid/")
    suspend fun getUniqueId(
        @Query("token") token: String,
        @Query("dbName") db_name: String,
        @Query("id_entregador") id_entregador: Int,
    ) : Response<UniqueIdGet>
}
