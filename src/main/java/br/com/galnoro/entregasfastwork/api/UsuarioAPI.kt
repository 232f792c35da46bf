/*
 * Declares a GET to app_login that sends token, dbName, usuario and senha as query parameters and
 * returns a UsuarioGet.
 */
package br.com.galnoro.entregasfastwork.api

import br.com.galnoro.entregasfastwork.model.UsuarioGet
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface UsuarioAPI {
    @GET("app_login")
    suspend fun getUsuario(@Query("token") token: String, @Query("dbName") db_name: String, @Query("usuario") usuario: String, @Query("senha") senha: String) : Response<UsuarioGet>
}
