/*
 * Fetches a RegistroGet, with token defaulting to RetrofitHelper.getToken(). The shared Retrofit
 * is built on first use. Any exception is printed and logged under App_Entregas, and that case or
 * a reply with no body returns null.
 */
package br.com.galnoro.entregasfastwork.api

import android.util.Log
import br.com.galnoro.entregasfastwork.model.RegistroGet
import retrofit2.Response

class RegistroHelper {

    companion object {
        private val retrofit by lazy {
            RetrofitHelper.getRetrofit()
        }

        suspend fun getRegistro(token: String = RetrofitHelper.getToken(), cnpj: String, senha: String): RegistroGet? {
            var response: Response<RegistroGet>? = null
            try {
                val api = retrofit.create(RegistroAPI::class.java)
                response = api.getRegistro(token, cnpj, senha)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("App_Entregas", e.message.toString())
            }

            return response?.body()
        }
    }
}
