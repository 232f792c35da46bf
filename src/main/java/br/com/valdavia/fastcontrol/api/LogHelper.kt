/*
 * Sends one LogPost to the server through a lazily built Retrofit client and the iLogAPI
 * interface. It returns the parsed PostResponse, or null when building or executing the call
 * throws.
 */
package br.com.valdavia.fastcontrol.api

import android.util.Log
import br.com.galnoro.entregasfastwork.api.RetrofitHelper
import br.com.galnoro.entregasfastwork.model.LogPost
import br.com.galnoro.entregasfastwork.model.PostResponse
import retrofit2.Response
import retrofit2.Retrofit

class LogHelper {

    companion object{

        private val retrofit: Retrofit by lazy { RetrofitHelper.getRetrofit() }

        suspend fun postLog(log: LogPost): PostResponse?{

            val response: Response<PostResponse>

            try{
                val logApi = retrofit.create(iLogAPI::class.java)
                response = logApi.postLog(log)
            }catch(e: Exception){
                Log.i("statusApp", e.message.toString())
                e.printStackTrace()
                return null
            }
            if(response.isSuccessful){
                return response.body()
            }
            // Retrofit's body() is null for non-2xx responses, so callers get null on error
            // statuses as well as on exceptions.
            return response.body()
        }
    }

}
