/*
 * Posts an EntregaPost through a shared Retrofit built on first use and returns the parsed body.
 * Any thrown exception is printed and logged under App_Entregas. A non-2xx reply leaves body()
 * null, so both cases give callers the same null.
 */
package br.com.galnoro.entregasfastwork.api

import android.util.Log
import br.com.galnoro.entregasfastwork.model.EntregaPost
import br.com.galnoro.entregasfastwork.model.PostResponse
import retrofit2.Response

class EntregaHelper {

    companion object {
        private val retrofit by lazy {
            RetrofitHelper.getRetrofit()
        }

        /**
         * Sends a confirmation or an incident, as EntregaPost.tipo says.
         */
        suspend fun postConfirmarEntrega(entregaPost: EntregaPost): PostResponse? {
            var response: Response<PostResponse>? = null
            try {
                val api = retrofit.create(EntregaAPI::class.java)
                response = api.postConfirmarEntrega(entregaPost)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("App_Entregas", e.message.toString())
            }

            return response?.body()
        }
    }
}
