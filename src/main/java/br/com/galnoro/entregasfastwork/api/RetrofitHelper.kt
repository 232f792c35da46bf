package br.com.galnoro.entregasfastwork.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHelper {

    companion object {
        /**
         * Placeholder key sent with every request; RegistroActivity passes the same literal.
         */
        const val token = "YOUR_API_KEY"

        /**
         * Returns the constant, so RegistroHelper's default token is the same value.
         */
        fun getToken(): String = token

        /**
         * The API's address is a setting, the JVM system property "api.url"; by default this
         * machine.
         */
        fun getRetrofit(): Retrofit {
            // Each call builds a new Retrofit; the helpers cache theirs. baseUrl must end in "/"
            // or Retrofit throws IllegalArgumentException.
            return Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://localhost:8085/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }
}
