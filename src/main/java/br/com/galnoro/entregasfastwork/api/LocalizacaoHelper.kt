/*
 * Sends one courier position through a shared Retrofit built on first use and returns the parsed
 * LocalizacaoEntregadorResponse. Exceptions are printed and logged under App_Entregas, and like a
 * non-2xx reply they end in null.
 */
package br.com.galnoro.entregasfastwork.api

import android.util.Log
import br.com.galnoro.entregasfastwork.model.LocalizacaoEntregadorPost
import br.com.galnoro.entregasfastwork.model.LocalizacaoEntregadorResponse
import retrofit2.Response

class LocalizacaoHelper {

    companion object {
        private val retrofit by lazy {
            RetrofitHelper.getRetrofit()
        }

        suspend fun postLocalizacao(localizacao: LocalizacaoEntregadorPost): LocalizacaoEntregadorResponse? {
            var response: Response<LocalizacaoEntregadorResponse>? = null
            try {
                val api = retrofit.create(LocalizacaoAPI::class.java)
                response = api.postLocalizacao(localizacao)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("App_Entregas", e.message.toString())
            }

            return response?.body()
        }
    }
}
