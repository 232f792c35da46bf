/*
 * Sign-in screen for delivery workers. It first checks that both fields are filled and the device
 * is online, then looks up the user remotely on an IO coroutine and returns to the main thread to
 * branch on the returned status string. A successful login with permission "E" and ativo "S" goes
 * on to salvarIdEntregador, which posts the device's ANDROID_ID for that deliverer, saves a local
 * log entry and opens PrincipalActivity. Both steps take db_name from RegistroDAO.listar() and use
 * an empty string when it returns null. Unknown statuses and connection failures show a dialog
 * that ends the task when dismissed.
 */
package br.com.galnoro.entregasfastwork.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import br.com.galnoro.entregasfastwork.api.UniqueIdHelper
import br.com.galnoro.entregasfastwork.api.UsuarioHelper
import br.com.galnoro.entregasfastwork.database.RegistroDAO
import br.com.galnoro.entregasfastwork.databinding.ActivityLoginBinding
import br.com.galnoro.entregasfastwork.helper.Connection
import br.com.galnoro.entregasfastwork.helper.Mensagens
import br.com.galnoro.entregasfastwork.model.LogPost
import br.com.galnoro.entregasfastwork.model.UniqueIdPost
import br.com.galnoro.entregasfastwork.model.Usuario
import br.com.valdavia.fastcontrol.database.LogDAO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : AppCompatActivity() {

    /**
     * The layout is inflated on first access, which is setContentView in onCreate, so every later
     * binding call in the listeners refers to that same view tree.
     */
    private val binding by lazy {
        ActivityLoginBinding.inflate(layoutInflater)
    }
    /**
     * Created lazily with the activity as context, so the database is first touched when the login
     * button is clicked.
     */
    private val registroDAO: RegistroDAO by lazy {
        RegistroDAO(context = this)
    }
    private val logDAO by lazy {
        LogDAO(context = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnLogarLogin.setOnClickListener {
            val usuario = binding.editUsuarioLogin.text.toString()
            val senha = binding.editSenhaLogin.text.toString()
            // db_name is read again on every click, before any validation, so a missing record
            // sends "" to the user lookup.
            val dbName = registroDAO.listar()?.db_name ?: ""
            // Checks run in this order: user filled, password filled, then connectivity. Each
            // failure reports the problem and focuses the relevant field without making a request.
            if (usuario.isNotEmpty()) {
                if (senha.isNotEmpty()) {
                    if (Connection.isConnected(this)) {
                        // Showing progress and disabling the button stops a second lookup from
                        // starting while one is in flight. Both are restored on the main thread
                        // before any status is handled.
                        binding.progressLogin.visibility = View.VISIBLE
                        binding.btnLogarLogin.isEnabled = false
                        CoroutineScope(Dispatchers.IO).launch {
                            val usuarioOnline = UsuarioHelper.getUsuario(
                                db_name = dbName,
                                usuario = usuario,
                                senha = senha
                            )
                            withContext(Dispatchers.Main){
                                binding.progressLogin.visibility = View.GONE
                                binding.btnLogarLogin.isEnabled = true
                                // A null response makes the subject null, so it falls to the else
                                // branch. For example, a failed lookup returning null shows the
                                // ERRO dialog and ends the task.
                                when(usuarioOnline?.status) {
                                    "sucesso" -> {
                                        // Only a successful lookup for a user with permissao "E"
                                        // and ativo "S" proceeds. An inactive or non-deliverer
                                        // account clears both fields and refocuses the user field
                                        // after the dialog.
                                        if (usuarioOnline.usuario.permissao == "E") {
                                            if (usuarioOnline.usuario.ativo == "S") {
                                                salvarIdEntregador(usuarioOnline.usuario)
                                            } else {
                                                Mensagens.alertDialog(
                                                    this@LoginActivity,
                                                    "USUARIO INATIVO",
                                                    "Entre em contato com seu supervisor"
                                                ) {
                                                    binding.editUsuarioLogin.setText("")
                                                    binding.editSenhaLogin.setText("")
                                                    binding.editUsuarioLogin.requestFocus()
                                                }
                                            }
                                        } else {
                                            Mensagens.alertDialog(
                                                this@LoginActivity,
                                                "ATENÇÃO",
                                                "O usuário logado não é um entregador."
                                            ) {
                                                binding.editUsuarioLogin.setText("")
                                                binding.editSenhaLogin.setText("")
                                                binding.editUsuarioLogin.requestFocus()
                                            }
                                        }
                                    }
                                    "usuarioInvalido" -> {
                                        // it is the clicked button, used here only as the anchor
                                        // view for the snackbar.
                                        Mensagens.snackBar(
                                            view = it,
                                            mensagem = "Usuário não encontrado"
                                        )
                                        // An unknown user clears only the username, so the typed
                                        // password is kept.
                                        binding.editUsuarioLogin.setText("")
                                        binding.editUsuarioLogin.requestFocus()
                                    }
                                    "senhaInvalida" -> {
                                        Mensagens.snackBar(
                                            view = it,
                                            mensagem = "Senha incorreta"
                                        )
                                        // A wrong password clears only the password and keeps the
                                        // username for the retry.
                                        binding.editSenhaLogin.setText("")
                                        binding.editSenhaLogin.requestFocus()
                                    }
                                    else -> {
                                        Mensagens.alertDialog(
                                            context = this@LoginActivity,
                                            titulo = "ERRO",
                                            mensagem = "Erro ao consultar usuario, verifique sua conexão com a internet e tente novamente."
                                        ) {
                                            finishAndRemoveTask()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Being offline at click time closes the task after the dialog instead of
                        // letting the user retry.
                        Mensagens.alertDialog(
                            context = this,
                            titulo = "SEM CONEXÃO COM A INTERNET",
                            mensagem = "Verifique sua conexão e inicie o aplicativo novamente"
                        ) {
                            finishAndRemoveTask()
                        }
                    }
                } else {
                    Mensagens.snackBar(
                        view = it,
                        mensagem = "Digite a senha para continuar"
                    )
                    binding.editSenhaLogin.requestFocus()
                }
            } else {
                Mensagens.snackBar(
                    view = it,
                    mensagem = "Digite o usuario para continuar"
                )
                binding.editUsuarioLogin.requestFocus()
            }
        }
    }

    /**
     * Runs on the main thread after a successful login. It rereads db_name and checks connectivity
     * again before posting the device id.
     */
    private fun salvarIdEntregador(usuarioOnline: Usuario) {

        val dbName = registroDAO.listar()?.db_name ?: ""
        // The ANDROID_ID from Settings.Secure is both sent as unique_id and passed to
        // PrincipalActivity as the unique_id extra.
        val androidId = Settings.Secure.getString(
            this@LoginActivity.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        if (Connection.isConnected(this@LoginActivity)) {
            CoroutineScope(Dispatchers.IO).launch {
                val uniqueIdResponse = UniqueIdHelper.postUniqueId(
                    UniqueIdPost(
                        id_entregador = usuarioOnline.id_entregador,
                        unique_id = androidId,
                        dbName = dbName
                    )
                )
                // Only status "sucesso" continues. A null response or any other status goes to the
                // error dialog with the server's message text.
                if (uniqueIdResponse?.status == "sucesso") {
                    // The local log entry is written on the IO thread before navigation starts.
                    logDAO.salvar(
                        LogPost(
                            id_entregador = usuarioOnline.id_entregador,
                            mensagem = "Usuario Logado com sucesso"
                        )
                    )
                    // The extras carry the deliverer's id, name and device id. finish() removes
                    // the login screen so back does not return to it.
                    Intent(this@LoginActivity, PrincipalActivity::class.java).apply {
                        putExtra("id_entregador", usuarioOnline.id_entregador)
                        putExtra("nome_entregador", usuarioOnline.nome_entregador)
                        putExtra("unique_id", androidId)
                        startActivity(this)
                        finish()
                    }
                } else {
                    // The dialog must be built on the main thread, so the error path switches
                    // context here.
                    withContext(Dispatchers.Main){
                        Mensagens.alertDialog(
                            context = this@LoginActivity,
                            titulo = "ERRO",
                            mensagem = uniqueIdResponse?.mensagem.toString()
                        ){
                            finishAndRemoveTask()
                        }
                    }
                }
            }

        } else {
            // Losing connection between login and this call closes the task rather than skipping
            // the device registration.
            Mensagens.alertDialog(
                context = this@LoginActivity,
                titulo = "ERRO DE CONEXÃO",
                mensagem = "Erro ao salvar identificador do usuário"
            ) {
                finishAndRemoveTask()
            }
        }

    }
}
