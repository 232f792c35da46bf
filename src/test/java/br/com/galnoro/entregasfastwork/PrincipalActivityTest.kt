/*
 * Drives PrincipalActivity, the route screen built on view binding, under Robolectric against the
 * seeded route of courier 1. abrir opens the screen with the extras a login passes, and
 * abrirComRota waits for its five stops. escolherParada lays out the list and taps a row to open
 * that stop's detail card. Tests feed positions through TestSupport.posicionar and check the
 * confirm button, the map marker and the rows written to the server. They also cover confirmation,
 * refused confirmation, incidents, periodic refresh with log upload, the device check and the back
 * dialog.
 */
package br.com.galnoro.entregasfastwork

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import br.com.galnoro.entregasfastwork.TestSupport.context
import br.com.galnoro.entregasfastwork.TestSupport.idleUntil
import br.com.galnoro.entregasfastwork.TestSupport.textos
import br.com.galnoro.entregasfastwork.TestSupport.textosDialogo
import br.com.galnoro.entregasfastwork.TestSupport.valor
import br.com.galnoro.entregasfastwork.activity.LocalizacaoSemGps
import br.com.galnoro.entregasfastwork.activity.PrincipalActivity
import br.com.galnoro.entregasfastwork.helper.LocalizacaoService
import br.com.galnoro.entregasfastwork.model.LogPost
import br.com.valdavia.fastcontrol.database.LogDAO
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrincipalActivityTest {

    private lateinit var activity: PrincipalActivity

    @Before
    fun setUp() {
        TestSupport.prepare()
        TestSupport.registrar()
        // Location permission is granted up front so the screen can request positions.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Matches the unique_id extra that abrir passes, so the device check passes until a test
        // changes it.
        TestSupport.executar("UPDATE tb_usuarios SET unique_id = 'aparelho-1' WHERE id_entregador = 1")
    }

    private fun abrir(idEntregador: Int = 1) {
        val intent = Intent(context, PrincipalActivity::class.java)
            .putExtra("id_entregador", idEntregador)
            .putExtra("nome_entregador", "João Silva")
            .putExtra("unique_id", "aparelho-1")
        // setup runs the screen through create, start and resume before the test looks at it.
        activity = Robolectric.buildActivity(PrincipalActivity::class.java, intent).setup().get()
    }

    private fun abrirComRota() {
        abrir()
        idleUntil { activity.entregasAdapter.itemCount == 5 }
    }

    /** The rows on screen, laid out as the list would be. */
    private fun lista(): List<String> {
        // Rows exist as views only after layout, so the list is laid out before its texts are
        // read.
        TestSupport.dispor(activity.binding.rvEntregasPrincipal)
        return textos(activity.binding.rvEntregasPrincipal)
    }

    private fun escolherParada(posicao: Int) {
        // lista is called for its layout, so that the tapped row has a view holder.
        lista()
        activity.binding.rvEntregasPrincipal.findViewHolderForAdapterPosition(posicao)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mostraARotaEAParadaEscolhida() {
        abrirComRota()
        // The header shows route 1, the courier's name in upper case, and the release date as
        // day/month/year - time.
        assertEquals("1", activity.binding.rotaPrincipal.text.toString())
        assertEquals("JOÃO SILVA", activity.binding.nomeEntregadorPrincipal.text.toString())
        assertEquals("01/05/2024 - 08:30:00", activity.binding.dataLiberacaoPrincipal.text.toString())
        assertTrue(lista().contains("Padaria Pão Quente"))
        // Tapping row 2 swaps the list card for that stop's detail card.
        escolherParada(2)
        assertEquals(View.VISIBLE, activity.binding.cardViewDetalhesEntrega.visibility)
        assertEquals(View.GONE, activity.binding.cardViewListaEntregas.visibility)
        assertEquals("Padaria Pão Quente", activity.binding.textClienteDetalhes.text.toString())
    }

    @Test
    fun semRotaOuSemRespostaValida() {
        // Courier 3 has no released route: the header says so, and no connection error shows.
        abrir(idEntregador = 3)
        idleUntil { activity.binding.rotaPrincipal.text == "NENHUMA ROTA LIBERADA" }
        assertEquals(0, activity.entregasAdapter.itemCount)
        assertEquals(View.GONE, activity.binding.textErroConexaoPrincipal.visibility)

        // After the local database is deleted, the screen gets no valid answer. It shows the
        // connection error, leaves statusConnection false and lists nothing.
        context.deleteDatabase("entregas_galnoro")
        abrir()
        idleUntil { activity.binding.textErroConexaoPrincipal.visibility == View.VISIBLE }
        assertFalse(activity.statusConnection)
        assertEquals(0, activity.entregasAdapter.itemCount)
    }

    @Test
    fun posicaoMoveOMarcadorESalvaEConfirmaSoPerto() {
        abrirComRota()
        // Opening the screen started the location service with ACTION_START.
        assertEquals(LocalizacaoService.ACTION_START, shadowOf(activity).nextStartedService.action)
        // 90 m north of the stop, which is a latitude offset of 90 / 111195 degrees.
        TestSupport.posicionar(90.0)
        // no stop chosen yet
        assertFalse(activity.binding.btnConfirmarEntrega.isEnabled)
        // The button is disabled while no stop is chosen. It is enabled 90 m from the chosen stop
        // and disabled again at 110 m, so the limit lies between those two distances.
        escolherParada(2)
        assertTrue(activity.binding.btnConfirmarEntrega.isEnabled)
        // The courier marker moves to the received position.
        assertEquals(TestSupport.LAT_PARADA + 90.0 / 111195.0, activity.markerEntregador!!.position.latitude, 1e-9)
        var mapa: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.mapPrincipal) as SupportMapFragment).getMapAsync { mapa = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The courier's marker is the only one on the map.
        assertEquals(listOf(activity.markerEntregador), mapa!!.markers)
        // The position is also written to the server: one tb_rotas_detalhes row and the latitude
        // in tb_entregadores.
        idleUntil { valor("SELECT COUNT(*) FROM tb_rotas_detalhes WHERE id_entregador = 1") == 1L }
        assertEquals(TestSupport.LAT_PARADA + 90.0 / 111195.0, valor("SELECT latitude FROM tb_entregadores WHERE id_entregador = 1") as Double, 1e-9)

        TestSupport.posicionar(110.0)
        assertFalse(activity.binding.btnConfirmarEntrega.isEnabled)
    }

    @Test
    fun confirmaAEntregaPertoDaParada() {
        abrirComRota()
        escolherParada(2)
        // At 0 m the click opens a question, and its positive button confirms.
        TestSupport.posicionar(0.0)
        activity.binding.btnConfirmarEntrega.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        TestSupport.clicarDialogo(android.R.id.button1)
        // The confirmation writes status Entregue; closing the success dialog returns to the list
        // with the row updated.
        idleUntil { textosDialogo().contains("Entrega confirmada com sucesso") }
        assertEquals("Entregue", valor("SELECT status FROM tb_entregas WHERE id_rota_pos = 13"))
        TestSupport.clicarDialogo(android.R.id.button3)
        idleUntil { lista().contains("Venda 101 - Entregue") }
        assertEquals(View.VISIBLE, activity.binding.cardViewListaEntregas.visibility)
    }

    @Test
    fun confirmacaoRecusadaOuSemPosicaoFicaNoLog() {
        abrirComRota()
        escolherParada(2)
        // With the stop's row removed, the server refuses the confirmation. The error is shown and
        // appended to the local log with its prefix.
        TestSupport.executar("DELETE FROM tb_entregas WHERE id_rota_pos = 13")
        TestSupport.posicionar(0.0)
        activity.binding.btnConfirmarEntrega.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        TestSupport.clicarDialogo(android.R.id.button1)
        idleUntil { textosDialogo().contains("Entrega não encontrada") }
        assertEquals("Erro ao confirmar entrega - Entrega não encontrada", activity.logDAO.listar().last().mensagem)
        TestSupport.clicarDialogo(android.R.id.button3)

        // A null position passed through LocalizacaoSemGps shows the no-GPS dialog and logs the
        // matching error.
        LocalizacaoSemGps(activity).invoke(null)
        assertTrue(textosDialogo().contains("Localização do usuário não encontrada, verifique se seu GPS está ativo"))
        assertEquals("Erro ao confirmar entrega - Sem sinal de GPS", activity.logDAO.listar().last().mensagem)
    }

    @Test
    fun relataIncidenteComMotivo() {
        abrirComRota()
        escolherParada(2)
        activity.binding.btnIncidenteEntrega.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The text typed in the incident dialog becomes status_msg and the status becomes
        // Incidente; the list row updates after the dialog closes.
        TestSupport.dialogo()!!.findViewById<EditText>(R.id.textIncidente)!!.setText("Cliente ausente no local")
        TestSupport.dialogo()!!.findViewById<View>(R.id.btnDialogFechar)!!.performClick()
        idleUntil { textosDialogo().contains("Incidente relatado com sucesso") }
        assertEquals("Incidente", valor("SELECT status FROM tb_entregas WHERE id_rota_pos = 13"))
        assertEquals("Cliente ausente no local", valor("SELECT status_msg FROM tb_entregas WHERE id_rota_pos = 13"))
        TestSupport.clicarDialogo(android.R.id.button3)
        idleUntil { lista().contains("Venda 101 - Incidente") }
    }

    @Test
    fun atualizacaoEnviaLogsERecarregaARota() {
        abrirComRota()
        activity.logDAO.salvar(LogPost(id_entregador = 1, mensagem = "Erro ao confirmar entrega - teste"))
        // longer than the server's column: refused, so kept for a later try
        activity.logDAO.salvar(LogPost(id_entregador = 1, mensagem = "x".repeat(300)))
        // Marks the stop delivered on the server, so that the refresh has a change to show.
        TestSupport.executar("UPDATE tb_entregas SET status = 'Entregue' WHERE id_rota_pos = 13")
        // 21 s of looper clock lets a periodic refresh run: it reloads the route and sends the
        // queued logs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        idleUntil { lista().contains("Venda 101 - Entregue") }
        // The sent message leaves the local queue and arrives in tb_log of the entregas_registro
        // database, while the refused one stays.
        assertEquals(listOf("x".repeat(300)), activity.logDAO.listar().map { it.mensagem })
        assertEquals(1L, valor("SELECT COUNT(*) FROM tb_log WHERE mensagem = 'Erro ao confirmar entrega - teste'", "entregas_registro"))
    }

    @Test
    fun outroAparelhoFechaOApp() {
        abrirComRota()
        // Another device takes the user. The next periodic check shows the closing dialog, and its
        // button finishes the screen.
        TestSupport.executar("UPDATE tb_usuarios SET unique_id = 'aparelho-2' WHERE id_entregador = 1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        idleUntil { textosDialogo().contains("Seu usuário foi logado em outro aparelho, o aplicativo será encerrado.") }
        TestSupport.clicarDialogo(android.R.id.button3)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun voltarPerguntaEFecha() {
        abrirComRota()
        // Back asks first: the negative button keeps the screen, and the positive one finishes it
        // and leaves no dialog open.
        activity.onBackPressed()
        TestSupport.clicarDialogo(android.R.id.button2)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        TestSupport.clicarDialogo(android.R.id.button1)
        assertTrue(activity.isFinishing)
        assertNull(TestSupport.dialogo())
    }
}
