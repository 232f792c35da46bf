/*
 * Retrofit endpoint that posts an EntregaPost as the JSON body to app_entrega/ and returns the raw
 * Response.
 */
package br.com.galnoro.entregasfastwork.api

import br.com.galnoro.entregasfastwork.model.EntregaPost
import br.com.galnoro.entregasfastwork.model.PostResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EntregaAPI {
    @POST("app_entrega/")
    suspend fun postConfirmarEntrega(@Body entregaPost: EntregaPost) : Response<PostResponse>
}
