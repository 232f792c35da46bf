package br.com.galnoro.entregasfastwork

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.graphics.Canvas
import android.os.Looper
import android.view.View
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The old route screen over JDBC, as a login from its own version would have left it. */
@RunWith(RobolectricTestRunner::class)
class EntregasActivityTest {

    private lateinit var activity: EntregasActivity
    private val lista get() = activity.findViewById<RecyclerView>(R.id.rvEntregas)!!

    @Before
    fun setUp() {
        TestSupport.prepare()
        TestSupport.executar("UPDATE tb_usuarios SET unique_id = 'aparelho-1' WHERE usuario = 'joao'")
        context.getSharedPreferences("entregasGalnoro", Context.MODE_PRIVATE).edit().putString("bancoServidor", TestSupport.BANCO).commit()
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
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(context, LocationUpdatesService::class.java), servico.onBind(null))
        activity = Robolectric.buildActivity(EntregasActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { lista.adapter!!.itemCount == 5 }
    }

    /** Swipes the row to the left all the way, as ItemTouchHelper draws it. */
    private fun deslizarParaEsquerda(posicao: Int) {
        TestSupport.dispor(lista)
        val helper = (0 until lista.itemDecorationCount).map { lista.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val linha = lista.findViewHolderForAdapterPosition(posicao)!!
        callback.getMovementFlags(lista, linha)
        callback.onChildDraw(Canvas(), lista, linha, -linha.itemView.right.toFloat(), 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mostraARotaSalvaAPosicaoEConfirmaPerto() {
        assertEquals("Ordem de entrega: 1", activity.findViewById<android.widget.TextView>(R.id.textIdRota)!!.text.toString())
        TestSupport.posicionar(65.0)
        idleUntil { valor("SELECT COUNT(*) FROM tb_rotas_detalhes WHERE id_entregador = 1") == 1L }
        assertEquals(TestSupport.LAT_PARADA + 65.0 / 111195.0, valor("SELECT latitude FROM tb_entregadores WHERE id_entregador = 1") as Double, 1e-9)

        deslizarParaEsquerda(2)
        assertTrue(textosDialogo().contains("Você não pode confirmar essa entrega, muito longe do ponto de parada."))
        TestSupport.clicarDialogo(android.R.id.button3)

        TestSupport.posicionar(55.0)
        deslizarParaEsquerda(2)
        TestSupport.dialogo()!!.findViewById<View>(R.id.btnDialogFechar)!!.performClick()
        idleUntil { valor("SELECT status FROM tb_entregas WHERE id_rota_pos = 13") == "Entregue" }
    }

    @Test
    fun outroAparelhoVoltaAoLogin() {
        TestSupport.executar("UPDATE tb_usuarios SET unique_id = 'aparelho-2' WHERE usuario = 'joao'")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
