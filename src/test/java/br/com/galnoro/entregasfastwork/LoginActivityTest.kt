/*
 * Tests LoginActivity under Robolectric with a registration seeded by TestSupport. It covers a
 * courier's login that opens PrincipalActivity, wrong and unknown users, inactive and non-courier
 * accounts, an empty form, and a server answer the screen does not recognise. logar fills both
 * fields and clicks the login button. Results come as a started activity, a snackbar or a dialog,
 * and idleUntil waits for them where they arrive later.
 */
package br.com.galnoro.entregasfastwork

import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import br.com.galnoro.entregasfastwork.TestSupport.context
import br.com.galnoro.entregasfastwork.TestSupport.idleUntil
import br.com.galnoro.entregasfastwork.TestSupport.textosDialogo
import br.com.galnoro.entregasfastwork.TestSupport.valor
import br.com.galnoro.entregasfastwork.activity.LoginActivity
import br.com.galnoro.entregasfastwork.activity.PrincipalActivity
import br.com.valdavia.fastcontrol.database.LogDAO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var activity: LoginActivity

    @Before
    fun setUp() {
        TestSupport.prepare()
        TestSupport.registrar()
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun campo(id: Int) = activity.findViewById<EditText>(id)!!

    private fun logar(usuario: String, senha: String) {
        campo(R.id.editUsuarioLogin).setText(usuario)
        campo(R.id.editSenhaLogin).setText(senha)
        activity.findViewById<Button>(R.id.btnLogarLogin)!!.performClick()
    }

    @Test
    fun entregadorLogaEAbreARota() {
        val androidId = "aparelho-1"
        // The device id the screen reads is set through Settings.Secure. The login writes it to
        // tb_usuarios.unique_id and passes it on as an extra.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        logar("joao", "1234")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PrincipalActivity::class.java.name, intent.component!!.className)
        // The started intent carries the courier's id, name and device id as extras.
        assertEquals(1, intent.getIntExtra("id_entregador", 0))
        assertEquals("João Silva", intent.getStringExtra("nome_entregador"))
        assertEquals(androidId, intent.getStringExtra("unique_id"))
        assertEquals(androidId, valor("SELECT unique_id FROM tb_usuarios WHERE usuario = 'joao'"))
        // A successful login leaves exactly one message in the local log queue.
        assertEquals("Usuario Logado com sucesso", LogDAO(context).listar().single().mensagem)
    }

    @Test
    fun usuarioOuSenhaErradosLimpamOCampo() {
        logar("joao", "errada")
        // A wrong password clears only the password field and keeps the user name.
        TestSupport.snackbar(activity, "Senha incorreta")
        assertEquals("", campo(R.id.editSenhaLogin).text.toString())
        assertEquals("joao", campo(R.id.editUsuarioLogin).text.toString())

        logar("ninguem", "1234")
        // An unknown user clears the user field instead.
        TestSupport.snackbar(activity, "Usuário não encontrado")
        assertEquals("", campo(R.id.editUsuarioLogin).text.toString())
    }

    @Test
    fun inativoENaoEntregadorSaoBarrados() {
        logar("pedro", "1234")
        // Inactive and non-courier accounts are each stopped by a dialog, and neither one starts
        // an activity.
        idleUntil { textosDialogo().contains("USUARIO INATIVO") }
        TestSupport.clicarDialogo(android.R.id.button3)
        logar("maria", "1234")
        idleUntil { textosDialogo().contains("O usuário logado não é um entregador.") }
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun semRespostaValidaFechaETelaVaziaAvisa() {
        // With both fields empty, the click only shows a snackbar asking for the user.
        activity.findViewById<Button>(R.id.btnLogarLogin)!!.performClick()
        TestSupport.snackbar(activity, "Digite o usuario para continuar")
        // a database the server does not know: an answer that is none of the three
        TestSupport.context.deleteDatabase("entregas_galnoro")
        // A fresh screen is built after the deletion. Its login gets an answer that ends in an
        // ERRO dialog, and that dialog's button finishes the screen.
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        logar("joao", "1234")
        idleUntil { textosDialogo().contains("ERRO") }
        TestSupport.clicarDialogo(android.R.id.button3)
        assertTrue(activity.isFinishing)
    }
}
