/*
 * Checks that a CNPJ and password were typed, checks connectivity, then queries an online
 * registration service on an IO coroutine and acts on the reply on the main thread. An active
 * record from a successful reply is saved locally through RegistroDAO. After a success dialog, it
 * opens InicialActivity and closes this screen. An inactive record, a failed or null reply, or no
 * connection each shows an alert whose callback ends the task. The progress bar and the disabled
 * button mark the request in flight.
 */
package br.com.galnoro.entregasfastwork.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import br.com.galnoro.entregasfastwork.api.RegistroHelper
import br.com.galnoro.entregasfastwork.database.RegistroDAO
import br.com.galnoro.entregasfastwork.databinding.ActivityRegistroBinding
import br.com.galnoro.entregasfastwork.helper.Connection
import br.com.galnoro.entregasfastwork.helper.Mensagens
import br.com.galnoro.entregasfastwork.model.Registro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegistroActivity : AppCompatActivity() {

    /**
     * Inflated lazily so layoutInflater is used only once the activity exists; the same instance
     * feeds setContentView and the click handler.
     */
    private val binding: ActivityRegistroBinding by lazy {
        ActivityRegistroBinding.inflate(layoutInflater)
    }

    /**
     * Created on first save, with this activity as its argument.
     */
    private val registroDAO: RegistroDAO by lazy {
        RegistroDAO(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnRegistrar.setOnClickListener {
            val cnpj = binding.editCnpj.text.toString()
            val senha = binding.editSenha.text.toString()
            // The checks run in order (empty CNPJ, empty password, connectivity), and the first
            // one that fails decides the message and which field gets focus.
            if (cnpj.isNotEmpty()) {
                if (senha.isNotEmpty()) {
                    if (Connection.isConnected(this)) {
                        binding.pBarRegistro.visibility = View.VISIBLE
                        // Disabled so repeated taps don't start a second request while this one
                        // runs.
                        binding.btnRegistrar.isEnabled = false
                        // The network call runs off the main thread, and every UI change below
                        // switches back with withContext(Dispatchers.Main).
                        CoroutineScope(Dispatchers.IO).launch {
                            val registroGet =
                                RegistroHelper.getRegistro("YOUR_API_KEY", cnpj, senha)
                            withContext(Dispatchers.Main) {
                                // Hidden before the result is inspected, so it disappears whatever
                                // the outcome.
                                binding.pBarRegistro.visibility = View.GONE
                            }
                            // The ?. makes a null reply fail this test and fall to the else
                            // branch.
                            if (registroGet?.status == "sucesso") {
                                // Only the exact value "S" counts as active; any other value takes
                                // the inactive branch.
                                if (registroGet.registro.ativo == "S") {
                                    withContext(Dispatchers.Main) {
                                        registrarApp(registroGet.registro)
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        enviarAlerta(
                                            "Erro ao registrar",
                                            "Registro Inativo, entre em contato com suporte"
                                        ) {
                                            finishAndRemoveTask()
                                        }
                                    }
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    // Example: a null reply, or a reply with a null mensagem,
                                    // shows "Falha ao recuperar registro online."
                                    val mensagem = registroGet?.mensagem ?: "Falha ao recuperar registro online."
                                    enviarAlerta("Erro ao registrar", mensagem) {
                                        finishAndRemoveTask()
                                    }
                                }
                            }
                        }
                    } else {
                        enviarAlerta(
                            "Atenção",
                            "Sem conexão com a internet, impossível verificar registro online."
                        ) {
                            finishAndRemoveTask()
                        }
                    }
                } else {
                    Mensagens.snackBar(it, "Digite a senha para continuar")
                    binding.editSenha.requestFocus()
                }
            } else {
                Mensagens.snackBar(it, "Digite o cnpj para continuar")
                binding.editCnpj.requestFocus()
            }
        }

    }

    /**
     * Every alert here uses this activity as context, and function is passed on as the dialog's
     * callback.
     */
    private fun enviarAlerta(titulo: String, mensagem: String, function: () -> Unit) {
        Mensagens.alertDialog(this, titulo, mensagem, function)
    }

    /**
     * Must run on the main thread because it shows a dialog and starts an activity.
     */
    private fun registrarApp(registro: Registro) {
        // Caso consegue concluir o registro, ira gravar os dados
        if (registroDAO.salvar(registro)) {
            // e liberar o acesso ao aplicativo
            Mensagens.alertDialog(this, "Sucesso", "Aplicativo registrado com sucesso") {
                startActivity(Intent(this, InicialActivity::class.java))
                // Finishing removes this screen, so going back from InicialActivity doesn't return
                // to registration.
                finish()
            }
        }
    }
}
