/*
 * Fetches a RotaGet for a db_name and id_entregador through a shared, lazily built Retrofit
 * instance, turning a thrown exception into a log entry and a null result.
 */
package br.com.galnoro.entregasfastwork.api

import android.util.Log
import br.com.galnoro.entregasfastwork.model.RotaGet
import retrofit2.Response

class RotaHelper {

    companion object {
        private val retrofit by lazy {
            RetrofitHelper.getRetrofit()
        }

        /**
         * id_entregador may be null and is passed on to RotaAPI unchanged.
         */
        suspend fun getRota(token: String = RetrofitHelper.getToken(), db_name: String, id_entregador: Int?): RotaGet? {
            var response: Response<RotaGet>? = null
            try {
                val api = retrofit.create(RotaAPI::class.java)
                response = api.getRota(token, db_name, id_entregador)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("App_Entregas", e.message.toString())
            }

            // A received response yields body(), which Retrofit fills only for 2xx statuses.
            return if (response != null && response.isSuccessful)
                response.body()
            else if (response != null)
                response.body()
            else
                null
        }
    }
}
