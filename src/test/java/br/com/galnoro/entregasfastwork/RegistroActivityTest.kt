package br.com.galnoro.entregasfastwork

import br.com.galnoro.entregasfastwork.TestSupport.context
import br.com.galnoro.entregasfastwork.TestSupport.idleUntil
import br.com.galnoro.entregasfastwork.TestSupport.textosDialogo
import br.com.galnoro.entregasfastwork.activity.RegistroActivity
import br.com.galnoro.entregasfastwork.database.RegistroDAO
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistroActivityTest {

    @Before
    fun setUp() = TestSupport.prepare()

    @Test
    fun registroERecusadoPelaLicenca() {
        val activity = Robolectric.buildActivity(RegistroActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.editCnpj)!!.setText("02308444000114")
        activity.findViewById<android.widget.EditText>(R.id.editSenha)!!.setText("1234")
        activity.findViewById<android.widget.Button>(R.id.btnRegistrar)!!.performClick()
        // The answer arrives asynchronously, so the looper is run over and over until the dialog
        // shows.
        idleUntil { textosDialogo().contains("Erro ao registrar") }
        TestSupport.clicarDialogo(android.R.id.button3)
        assertTrue(activity.isFinishing)
        assertNull(RegistroDAO(context).listar())
    }

    @Test
    fun camposVaziosMostramSnackbar() {
        val activity = Robolectric.buildActivity(RegistroActivity::class.java).setup().get()
        val botao = activity.findViewById<android.widget.Button>(R.id.btnRegistrar)!!
        botao.performClick()
        TestSupport.snackbar(activity, "Digite o cnpj para continuar")
        // With the CNPJ now filled, the same click stops at the empty password instead.
        activity.findViewById<android.widget.EditText>(R.id.editCnpj)!!.setText("02308444000114")
        botao.performClick()
        TestSupport.snackbar(activity, "Digite a senha para continuar")
    }
}
