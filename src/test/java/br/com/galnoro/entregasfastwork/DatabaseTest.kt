/*
 * Exercises the two local SQLite DAOs under Robolectric. RegistroDAO stores the registration with
 * its database name and an expiry date. LogDAO keeps log messages until each one is deleted.
 */
package br.com.galnoro.entregasfastwork

import br.com.galnoro.entregasfastwork.TestSupport.context
import br.com.galnoro.entregasfastwork.database.RegistroDAO
import br.com.galnoro.entregasfastwork.model.LogPost
import br.com.galnoro.entregasfastwork.model.Registro
import br.com.valdavia.fastcontrol.database.LogDAO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @Test
    fun registroGuardaOBancoEAValidade() {
        val registroDAO = RegistroDAO(context)
        // The fourth value is a number of days, and the stored data_registro is today plus those
        // days, so 30 gives a date 30 days out.
        registroDAO.salvar(Registro(0, "02308444000114", "1234", 30, "S", "entregas", ""))
        val registro = registroDAO.listar()!!
        assertEquals("entregas_redecentral", registro.db_name)
        assertEquals(LocalDate.now().plusDays(30).toString(), registro.data_registro)

        // atualizar recomputes the date from the new dias and does not keep the old one.
        registroDAO.atualizar(registro.copy(dias = 5))
        assertEquals(LocalDate.now().plusDays(5).toString(), registroDAO.listar()!!.data_registro)

        // Deleting the local database makes the next salvar a first registration again; for this
        // code the stored name is entregas_ followed by the code.
        context.deleteDatabase("entregas_galnoro")
        RegistroDAO(context).salvar(Registro(0, "11222333000181", "1234", 0, "S", "entregas", ""))
        assertEquals("entregas_11222333000181", RegistroDAO(context).listar()!!.db_name)
    }

    @Test
    fun logSalvaListaEApagaSoOEscolhido() {
        val logDAO = LogDAO(context)
        logDAO.salvar(LogPost(id_entregador = 1, mensagem = "primeiro"))
        logDAO.salvar(LogPost(id_entregador = 2, mensagem = "segundo"))
        val logs = logDAO.listar()
        // listar returns rows in insertion order; deletar removes only the row passed.
        assertEquals(listOf(1 to "primeiro", 2 to "segundo"), logs.map { it.id_entregador to it.mensagem })
        logDAO.deletar(logs[0])
        assertEquals(listOf("segundo"), logDAO.listar().map { it.mensagem })
    }
}
