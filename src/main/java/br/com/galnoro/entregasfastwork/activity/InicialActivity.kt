/*
 * Decides where the app goes at startup based on the registration stored on the device. With no
 * stored registration it opens the registration screen. Otherwise it needs a network connection
 * and location enabled, and if the stored date is before today it revalidates the registration
 * online on an IO coroutine before saving the refreshed record. Successful paths reach the login
 * screen through a two-second timer, and each failure shows a dialog whose confirmation closes the
 * whole task.
 */
package br.com.galnoro.entregasfastwork.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import br.com.galnoro.entregasfastwork.api.RegistroHelper
import br.com.galnoro.entregasfastwork.database.RegistroDAO
import br.com.galnoro.entregasfastwork.databinding.ActivityInicialBinding
import br.com.galnoro.entregasfastwork.helper.Connection
import br.com.galnoro.entregasfastwork.helper.GetLocalizacao
import br.com.galnoro.entregasfastwork.helper.Mensagens

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InicialActivity : AppCompatActivity() {

    /**
     * Lazy, so the layout is inflated on first use in onCreate rather than while the activity is
     * being constructed.
     */
    private val binding by lazy {
        ActivityInicialBinding.inflate(layoutInflater)
    }

    /**
     * Lazy for the same reason, since the DAO is handed this activity as its context.
     */
    private val registroDAO by lazy {
        RegistroDAO(this)
    }

    /**
     * Counts down 2000 ms with 1000 ms ticks, and only onFinish does anything, so it acts as a
     * fixed delay before login.
     */
    private val timer = object : CountDownTimer(2000, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            startActivity(Intent(this@InicialActivity, LoginActivity::class.java))
            // Finishing after starting login takes this screen off the back stack, so pressing
            // back from login does not return here.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        verificaRegistroApp()
    }

    private fun verificaRegistroApp() {
        // A null result is treated as an unregistered install and sends the user to registration
        // instead.
        val registro = registroDAO.listar()
        if (registro == null) {
            val intent = Intent(this, RegistroActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            if (Connection.isConnected(this)) {
                // Goes through toString, so the stored value must be in ISO year-month-day form or
                // LocalDate.parse throws.
                val dataGalnoRo = LocalDate.parse(registro.data_registro.toString())
                val dataAtual = LocalDate.now()

                val cnpj = registro.cnpj
                val senha = registro.senha
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // This check comes before the date comparison, so even launches that skip the
                // online check still require location to be enabled.
                if (GetLocalizacao.isEnabled(locationManager)) {
                    binding.textVerificacao.text = "Verificando Registro Online"
                    binding.textVerificacao.isVisible = true
                    binding.progressApi.isVisible = true
                    // The online check only runs once the stored registration date has passed
                    if (dataAtual.isAfter(dataGalnoRo)) {
                        // Runs the network call off the main thread, and each UI or DAO step below
                        // switches back with withContext(Dispatchers.Main).
                        CoroutineScope(Dispatchers.IO).launch {
                            val registroGet = RegistroHelper.getRegistro(cnpj = cnpj, senha = senha)

                            // The safe call sends a null response to the same failure dialog as
                            // any status other than "sucesso".
                            if (registroGet?.status == "sucesso") {
                                if (registroGet.registro.ativo == "S") {
                                    withContext(Dispatchers.Main) {
                                        // Replaces the local record with the one returned by the
                                        // server, and a false result counts as a failed save.
                                        if (registroDAO.atualizar(registroGet.registro)) {
                                            timer.start()
                                        } else {
                                            Mensagens.alertDialog(
                                                this@InicialActivity,
                                                "Erro ao verificar registro",
                                                "Entre em contato com suporte"
                                            ) {
                                                finishAndRemoveTask()
                                            }
                                        }
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        Mensagens.alertDialog(
                                            this@InicialActivity,
                                            "Erro ao atualizar registro",
                                            "Registro Inativo, entre em contato com suporte"
                                        ) {
                                            finishAndRemoveTask()
                                        }
                                    }
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    Mensagens.alertDialog(
                                        this@InicialActivity,
                                        "Erro ao registrar",
                                        "Falha ao recuperar registro online."
                                    ) {
                                        finishAndRemoveTask()
                                    }
                                }
                            }
                        }
                    } else {
                        // The stored date is today or later, so the online check is skipped. For
                        // example, a record dated today gives isAfter false and goes straight to
                        // the timer.
                        timer.start()
                    }
                } else {
                    Mensagens.alertDialog(
                        this,
                        "ATENÇÃO",
                        "Seu GPS está desativado, ative e inicie o aplicativo novamente."
                    ) {
                        finishAndRemoveTask()
                    }
                }
            } else {
                // There is no offline fallback, so a stored registration still cannot reach login
                // without a connection.
                Mensagens.alertDialog(
                    this,
                    "ATENÇÃO",
                    "Você está sem conexão com a internet, " +
                            "confira sua conexão e inicie o aplicativo novamente."
                ) {
                    finishAndRemoveTask()
                }
            }
        }
    }
}
