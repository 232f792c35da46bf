/*
 * Checks how the start screen routes under Robolectric. With no stored registration it opens
 * RegistroActivity. With a current one it opens LoginActivity after a short delay. With an expired
 * one it checks online and stops if that fails. Without internet or GPS it warns and closes.
 * TestSupport.registrar seeds the local registration, and its dias argument shifts the date.
 */
package br.com.galnoro.entregasfastwork

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import br.com.galnoro.entregasfastwork.TestSupport.context
import br.com.galnoro.entregasfastwork.TestSupport.idleUntil
import br.com.galnoro.entregasfastwork.TestSupport.textosDialogo
import br.com.galnoro.entregasfastwork.activity.InicialActivity
import br.com.galnoro.entregasfastwork.activity.LoginActivity
import br.com.galnoro.entregasfastwork.activity.RegistroActivity
import br.com.galnoro.entregasfastwork.database.RegistroDAO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class InicialActivityTest {

    @Before
    fun setUp() = TestSupport.prepare()

    @Test
    fun semRegistroAbreORegistro() {
        val activity = Robolectric.buildActivity(InicialActivity::class.java).setup().get()
        // The screen finishes itself as it hands over, so it does not stay in the back stack.
        assertEquals(RegistroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registroNaDataVaiAoLoginSemVerificarOnline() {
        TestSupport.registrar()
        val activity = Robolectric.buildActivity(InicialActivity::class.java).setup().get()
        // 2.1 s of looper clock is enough for the delayed move to the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // no online check: the stored date stays
        assertEquals(LocalDate.now().toString(), RegistroDAO(context).listar()!!.data_registro)
    }

    @Test
    fun registroVencidoEVerificadoERecusado() {
        // A date one day past makes the registration expired, which forces the online check. That
        // check fails here, and closing the dialog finishes the screen without opening another.
        TestSupport.registrar(dias = -1)
        val activity = Robolectric.buildActivity(InicialActivity::class.java).setup().get()
        idleUntil { textosDialogo().contains("Falha ao recuperar registro online.") }
        TestSupport.clicarDialogo(android.R.id.button3)
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun semInternetOuSemGpsAvisaEFecha() {
        TestSupport.registrar()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the network can be restored for the GPS half of the test.
        val rede = connectivity.activeNetworkInfo
        // A null active network is what Connection.isConnected reads as offline, since it compares
        // isConnected with true.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var activity = Robolectric.buildActivity(InicialActivity::class.java).setup().get()
        assertTrue(textosDialogo().any { it.startsWith("Você está sem conexão com a internet") })

        shadowOf(connectivity).setActiveNetworkInfo(rede)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        activity = Robolectric.buildActivity(InicialActivity::class.java).setup().get()
        assertTrue(textosDialogo().contains("Seu GPS está desativado, ative e inicie o aplicativo novamente."))
        TestSupport.clicarDialogo(android.R.id.button3)
        assertTrue(activity.isFinishing)
    }
}
