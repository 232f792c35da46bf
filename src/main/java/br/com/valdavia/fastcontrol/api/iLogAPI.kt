/*
 * Declares a suspending Retrofit POST that sends a LogPost as the JSON body to app_log/ and
 * returns the raw Response.
 */
package br.com.valdavia.fastcontrol.api

import br.com.galnoro.entregasfastwork.model.LogPost
import br.com.galnoro.entregasfastwork.model.PostResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface iLogAPI {

    @POST("app_log/")
    suspend fun postLog(@Body logPost: LogPost): Response<PostResponse>

}
