/*
 * Wraps both UniqueIdAPI calls so that callers get a parsed model or null instead of an exception.
 * Both methods share one lazily created Retrofit instance and build a fresh API proxy on each
 * call.
 */
package br.com.galnoro.entregasfastwork.api

import android.util.Log
import br.com.galnoro.entregasfastwork.model.UniqueIdGet
import br.com.galnoro.entregasfastwork.model.UniqueIdPost
import br.com.galnoro.entregasfastwork.model.UniqueIdResponse
import retrofit2.Response

class UniqueIdHelper {

    companion object {
        private val retrofit by lazy {
            RetrofitHelper.getRetrofit()
        }

        /**
         * Sends the post. A thrown exception is only printed as a stack trace, not logged, and the
         * method then returns null.
         */
        suspend fun postUniqueId(uniqueIdPost: UniqueIdPost): UniqueIdResponse? {
            var response: Response<UniqueIdResponse>? = null

            try {
                val api = retrofit.create(UniqueIdAPI::class.java)
                response = api.postUniqueId(uniqueIdPost)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Any received response returns its body(), which Retrofit fills only for 2xx
            // statuses, so an error status also gives null.
            return if (response != null && response.isSuccessful)
                response.body()
            else if (response != null)
                response.body()
            else
                null
        }

        /**
         * token falls back to RetrofitHelper.getToken(), evaluated at each call that omits it.
         */
        suspend fun getUniqueId(token: String = RetrofitHelper.getToken(), db_name: String, id_entregador: Int): UniqueIdGet? {
            var response: Response<UniqueIdGet>? = null

            try {
                val api = retrofit.create(UniqueIdAPI::class.java)
                response = api.getUniqueId(token, db_name, id_entregador)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("App_Entregas", e.message.toString())
            }

            return if (response != null && response.isSuccessful)
                response.body()
            else if (response !=null)
                response.body()
            else
                null
        }
    }
}
