/*
 * Drives EntregasActivity, the JDBC route screen, under Robolectric against the database named
 * TestSupport.BANCO. setUp puts the shared VarC state where a login would leave it. It also gives
 * the screen a live LocationUpdatesService binder and waits for the five seeded stops. Each test
 * then feeds positions, swipes, device changes, GPS toggles or a failing connection and checks the
 * database or the screen. Time moves in two ways: idleFor advances the main looper's clock to fire
 * the screen's timers, and assentar waits real time so background queries can post their results.
 */
package br.com.galnoro.entregasfastwork

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Switch
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import br.com.galnoro.entregasfastwork.TestSupport.context
import br.com.galnoro.entregasfastwork.TestSupport.idleUntil
import br.com.galnoro.entregasfastwork.TestSupport.textosDialogo
import br.com.galnoro.entregasfastwork.TestSupport.valor
import br.com.galnoro.entregasfastwork.activity.EntregasActivity
import br.com.galnoro.entregasfastwork.activity.LoginActivity
import br.com.galnoro.entregasfastwork.helper.LocationUpdatesService
import br.com.galnoro.entregasfastwork.helper.VarC
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy
import java.sql.Connection
import java.sql.SQLException
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** The old route screen over JDBC, as a login from its own version would have left it. */
@RunWith(RobolectricTestRunner::class)
class EntregasActivityTest {

    private lateinit var controller: ActivityController<EntregasActivity>
    private lateinit var activity: EntregasActivity
    private val lista get() = activity.findViewById<RecyclerView>(R.id.rvEntregas)!!

    @Before
    fun setUp() {
        TestSupport.prepare()
        // The stored device id must match VarC.uniqueIdAtual below, or the periodic device check
        // sends the screen back to login, as outroAparelhoVoltaAoLogin shows.
        TestSupport.executar("UPDATE tb_usuarios SET unique_id = 'aparelho-1' WHERE usuario = 'joao'")
        // ConnectionClass reads this preference to pick the database, so it has to be written
        // before the screen opens its connection.
        context.getSharedPreferences("entregasGalnoro", Context.MODE_PRIVATE).edit().putString("bancoServidor", TestSupport.BANCO).commit()
        // VarC's fields are static and outlive each test. Clearing con makes the new screen open a
        // fresh connection, and zeroing the previous latitudes drops any position left by an
        // earlier test.
        VarC.con = null
        VarC.statusActivity = false
        VarC.rotaAtiva = false
        VarC.latitudeAnterior = 0.0
        VarC.latitudeAnteriorDetalhes = 0.0
        VarC.idEntregador = 1
        VarC.usuario = "joao"
        VarC.uniqueIdAtual = "aparelho-1"
        val application = context as Application
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // the system's part: binding hands the service's binder to the screen
        val servico = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        // Robolectric does not bind services by itself; this makes the screen's bindService
        // receive the binder of the service created above.
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(context, LocationUpdatesService::class.java), servico.onBind(null))
        controller = Robolectric.buildActivity(EntregasActivity::class.java).setup()
        activity = controller.get()
        // One second of looper clock lets the screen's first delayed work run; idleUntil then
        // waits until the list holds the route's five stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { lista.adapter!!.itemCount == 5 }
    }

    /** Lets the queries in flight answer, with no time passing on the screen's clock. */
    private fun assentar() = repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /** Swipes the row to the left all the way, as ItemTouchHelper draws it. */
    private fun deslizarParaEsquerda(posicao: Int) {
        // Lays out the list so that view holders exist for findViewHolderForAdapterPosition.
        TestSupport.dispor(lista)
        val helper = (0 until lista.itemDecorationCount).map { lista.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper keeps its callback in a private field, which is read by reflection
        // because the screen exposes no handle to it.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val linha = lista.findViewHolderForAdapterPosition(posicao)!!
        // The movement flags are asked for first, as ItemTouchHelper does, before the draw call.
        callback.getMovementFlags(lista, linha)
        // A dX of minus the row's right edge draws the row pushed fully off to the left, with
        // isCurrentlyActive true. The screen reacts to this drawn offset, so no onSwiped call is
        // made.
        callback.onChildDraw(Canvas(), lista, linha, -linha.itemView.right.toFloat(), 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mostraARotaSalvaAPosicaoEConfirmaPerto() {
        assertEquals("Ordem de entrega: 1", activity.findViewById<android.widget.TextView>(R.id.textIdRota)!!.text.toString())
        // posicionar(m) puts the device m metres north of the stop. 65 m is 65 / 111195 degrees of
        // latitude, and 111195 is the metres per degree on the 6371 km sphere that
        // VarC.distanciaKM uses.
        TestSupport.posicionar(65.0)
        // The first position is stored on the server: one row in tb_rotas_detalhes and the
        // courier's latitude in tb_entregadores.
        idleUntil { valor("SELECT COUNT(*) FROM tb_rotas_detalhes WHERE id_entregador = 1") == 1L }
        assertEquals(TestSupport.LAT_PARADA + 65.0 / 111195.0, valor("SELECT latitude FROM tb_entregadores WHERE id_entregador = 1") as Double, 1e-9)

        // Row 2 is the stop with id_rota_pos 13; at 65 m its confirmation is refused.
        deslizarParaEsquerda(2)
        assertTrue(textosDialogo().contains("Você não pode confirmar essa entrega, muito longe do ponto de parada."))
        TestSupport.clicarDialogo(android.R.id.button3)

        // At 55 m the same swipe opens the confirm dialog instead, so the screen's limit lies
        // between 55 and 65 m.
        TestSupport.posicionar(55.0)
        deslizarParaEsquerda(2)
        TestSupport.dialogo()!!.findViewById<View>(R.id.btnDialogFechar)!!.performClick()
        // The status is written off the main thread, so the test polls instead of checking once.
        idleUntil { valor("SELECT status FROM tb_entregas WHERE id_rota_pos = 13") == "Entregue" }
    }

    @Test
    fun outroAparelhoVoltaAoLogin() {
        // A login elsewhere overwrites unique_id. After 20 s of looper clock the screen's periodic
        // check has run and started LoginActivity.
        TestSupport.executar("UPDATE tb_usuarios SET unique_id = 'aparelho-2' WHERE usuario = 'joao'")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun telaParadaNaoVerificaMaisOAparelho() {
        // A stopped screen ends its periodic checks: even 25 s after the device id changes, no
        // activity is started.
        controller.pause().stop()
        // assentar lets queries already in flight finish before the change.
        assentar()
        TestSupport.executar("UPDATE tb_usuarios SET unique_id = 'aparelho-2' WHERE usuario = 'joao'")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        assentar()
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun gpsDesligadoEReligado() {
        val gps = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Turning the GPS provider off while the screen runs raises the warning dialog.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(textosDialogo().contains("Seu GPS foi desativado, o aplicativo não podera realizar nenhuma ação até reativa-lo"))

        // opened with the GPS off, the list comes once it is on
        val outra = Robolectric.buildActivity(EntregasActivity::class.java).setup().get()
        val listaOutra = outra.findViewById<RecyclerView>(R.id.rvEntregas)!!
        assentar()
        // A screen opened with GPS off loads nothing, even after its queries have had time to
        // answer; the list fills only once the provider is enabled again.
        assertEquals(0, listaOutra.adapter!!.itemCount)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        idleUntil { listaOutra.adapter!!.itemCount == 5 }
    }

    @Test
    fun mapaSemEntregaEmAndamento() {
        // With stops 13 to 15 delivered, no delivery is in progress, yet all five stops are still
        // listed.
        TestSupport.executar("UPDATE tb_entregas SET status = 'Entregue' WHERE id_rota_pos IN (13, 14, 15)")
        val outra = Robolectric.buildActivity(EntregasActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { outra.findViewById<RecyclerView>(R.id.rvEntregas)!!.adapter!!.itemCount == 5 }

        // Turns the map on, then sends a position synchronously before the map is ready.
        outra.findViewById<Switch>(R.id.switchMapa)!!.isChecked = true
        // a position before the map is ready
        val posicao = Location(LocationManager.GPS_PROVIDER).apply { latitude = TestSupport.LAT_PARADA; longitude = TestSupport.LON_PARADA }
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(
            Intent(LocationUpdatesService.ACTION_BROADCAST).putExtra(LocationUpdatesService.EXTRA_LOCATION, posicao))
        shadowOf(Looper.getMainLooper()).idle()

        var mapa: GoogleMap? = null
        (outra.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { mapa = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The early position still gives exactly one marker, and the camera is still unset.
        assertEquals(1, mapa!!.markers.size)
        assertNull(mapa!!.camera)
    }

    @Test
    fun semConexaoTentaDeNovoNaProximaAtualizacao() {
        // Waits for setUp's queries to finish, so the swap below only affects later work.
        assentar()
        val tentativas = AtomicInteger()
        // a connection whose network is gone
        VarC.con = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Connection::class.java)) { _, metodo, _ ->
            if (metodo.name == "isClosed") return@newProxyInstance false
            // isClosed reports the connection open, so the screen keeps using it. Every other
            // call, createStatement included, throws the way a lost network would.
            if (metodo.name == "createStatement") tentativas.incrementAndGet()
            throw SQLException("sem rede")
        } as Connection
        // 20 s of clock triggers one periodic update. It fails, shows the connection error and
        // makes exactly one attempt, not a retry loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        idleUntil { activity.findViewById<View>(R.id.textErroConexao)!!.visibility == View.VISIBLE }
        assentar()
        assertEquals(1, tentativas.get())
    }

    @Test
    fun servicoAindaNaoLigadoNoPrimeiroSegundo() {
        // Binding now fails, so the screen runs its first three seconds with no service; the test
        // passes if nothing throws.
        shadowOf(context as Application).declareComponentUnbindable(ComponentName(context, LocationUpdatesService::class.java))
        Robolectric.buildActivity(EntregasActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }
}
