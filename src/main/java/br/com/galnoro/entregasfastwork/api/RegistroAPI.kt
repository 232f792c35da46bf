/*
 * Retrofit GET on app_registro; token, cnpj and senha travel as URL query parameters, and the
 * reply parses into RegistroGet.
 */
package br.com.galnoro.entregasfastwork.api

import br.com.galnoro.entregasfastwork.model.RegistroGet
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RegistroAPI {
    @GET("app_registro")
    suspend fun getRegistro(@Query("token") token: String, @Query("cnpj") cnpj: String, @Query("senha") senha: String) : Response<RegistroGet>
}
