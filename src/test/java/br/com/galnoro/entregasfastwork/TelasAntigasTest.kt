/*
 * Robolectric tests of three screens, each starting from the reseeded database and with VarC.con
 * and VarC.statusActivity reset. The configuration screen's registration must report that nothing
 * was found and leave bancoServidor unset. The service screen must refuse a wrong password and
 * then a user without permission before a permitted user can close it, which stops
 * LocationUpdatesService. The map screen must hold exactly one marker, with the camera on its
 * latitude.
 */
package br.com.galnoro.entregasfastwork

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import br.com.galnoro.entregasfastwork.TestSupport.context
import br.com.galnoro.entregasfastwork.TestSupport.idleUntil
import br.com.galnoro.entregasfastwork.TestSupport.textosDialogo
import br.com.galnoro.entregasfastwork.activity.ConfiguracaoActivity
import br.com.galnoro.entregasfastwork.activity.MapsActivity
import br.com.galnoro.entregasfastwork.activity.ServicoActivity
import br.com.galnoro.entregasfastwork.helper.LocationUpdatesService
import br.com.galnoro.entregasfastwork.helper.VarC
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older JDBC screens: registration, closing the tracking service, and the map. */
@RunWith(RobolectricTestRunner::class)
class TelasAntigasTest {

    @Before
    fun setUp() {
        TestSupport.prepare()
        // These values are reset before every test so that one left by an earlier test cannot
        // carry into the next.
        VarC.con = null
        VarC.statusActivity = false
    }

    @Test
    fun registroAntigoNaoEncontraRegistro() {
        val activity = Robolectric.buildActivity(ConfiguracaoActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editCnpj)!!.setText("02308444000114")
        activity.findViewById<EditText>(R.id.editSenha)!!.setText("1234")
        activity.findViewById<Button>(R.id.btnRegistrarApp)!!.performClick()
        idleUntil { textosDialogo().contains("Nenhum registro encontrado.") }
        assertEquals(null, context.getSharedPreferences("entregasGalnoro", Context.MODE_PRIVATE).getString("bancoServidor", null))
    }

    @Test
    fun supervisorFechaOServico() {
        // commit writes synchronously, so the database name is stored before the activity is
        // created.
        context.getSharedPreferences("entregasGalnoro", Context.MODE_PRIVATE).edit().putString("bancoServidor", TestSupport.BANCO).commit()
        val activity = Robolectric.buildActivity(ServicoActivity::class.java).setup().get()
        val mensagem = activity.findViewById<TextView>(R.id.textMensagemServico)!!
        fun fechar(usuario: String, senha: String) {
            activity.findViewById<EditText>(R.id.editUsuarioServico)!!.setText(usuario)
            activity.findViewById<EditText>(R.id.editSenhaServico)!!.setText(senha)
            activity.findViewById<Button>(R.id.btnFecharServico)!!.performClick()
        }
        // The three attempts run in order: a wrong password, a known user without permission, then
        // one allowed to close. Each message is awaited before the next try because the answer
        // arrives asynchronously.
        fechar("carlos", "errada")
        idleUntil { mensagem.text == "Usuario ou senha invalidos." }
        fechar("joao", "1234")
        idleUntil { mensagem.text == "Voce não tem permissão para fechar o serviço." }
        fechar("carlos", "1234")
        idleUntil { activity.isFinishing }
        // Robolectric records services stopped through the application, so the closed screen must
        // have stopped exactly this component.
        val parado = shadowOf(context as Application).nextStoppedService
        assertEquals(ComponentName(context, LocationUpdatesService::class.java), parado.component)
    }

    @Test
    fun mapaComUmMarcador() {
        val activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        var mapa: GoogleMap? = null
        // In this map stub getMapAsync only posts the callback to the main looper, so mapa stays
        // null until the looper is idled.
        fragment.getMapAsync { mapa = it }
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if the screen added no marker or more than one.
        val marcador = mapa!!.markers.single()
        assertEquals(-34.0, marcador.position.latitude, 0.0)
        assertEquals(151.0, marcador.position.longitude, 0.0)
        assertEquals(-34.0, mapa!!.camera.target.latitude, 0.0)
    }
}
