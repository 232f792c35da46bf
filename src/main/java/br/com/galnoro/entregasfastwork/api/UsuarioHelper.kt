/*
 * Looks up a UsuarioGet through UsuarioAPI, returning null on a thrown exception or a non-2xx
 * status.
 */
package br.com.galnoro.entregasfastwork.api

import android.util.Log
import br.com.galnoro.entregasfastwork.model.UsuarioGet
import retrofit2.Response

class UsuarioHelper {

    companion object {
        private val retrofit by lazy {
            RetrofitHelper.getRetrofit()
        }

        /**
         * Callers may omit token, in which case RetrofitHelper.getToken() is evaluated at call
         * time; usuario and senha go into the query string unchanged.
         */
        suspend fun getUsuario(token: String = RetrofitHelper.getToken(), db_name: String, usuario: String, senha: String): UsuarioGet? {
            var response: Response<UsuarioGet>? = null
            try {
                val api = retrofit.create(UsuarioAPI::class.java)
                response = api.getUsuario(token, db_name, usuario, senha)
            } catch (e: Exception) {
                e.printStackTrace()
                // e.message may be null, and toString() then logs the text "null".
                Log.i("App_Entregas", e.message.toString())
            }

            return if (response != null && response.isSuccessful)
                        response.body()
                    else if (response != null)
                        response.body()
                    else
                        null
        }
    }
}
