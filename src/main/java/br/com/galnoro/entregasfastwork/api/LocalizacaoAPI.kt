/*
 * Retrofit endpoint that posts a LocalizacaoEntregadorPost, the courier's id, coordinates and
 * database name, as a JSON body to app_localizacao/.
 */
package br.com.galnoro.entregasfastwork.api

import br.com.galnoro.entregasfastwork.model.LocalizacaoEntregadorPost
import br.com.galnoro.entregasfastwork.model.LocalizacaoEntregadorResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LocalizacaoAPI {
    @POST("app_localizacao/")
    suspend fun postLocalizacao(@Body localizacaoEntregadorPost: LocalizacaoEntregadorPost) : Response<LocalizacaoEntregadorResponse>
}
