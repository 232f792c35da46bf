package br.com.galnoro.entregasfastwork

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import br.com.galnoro.entregasfastwork.database.RegistroDAO
import br.com.galnoro.entregasfastwork.model.Registro
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ApiServer
import java.io.File
import java.time.Duration

/** The API stand-in, MariaDB in its seed state, and ways to wait for and read the screen. */
object TestSupport {
    const val BANCO = "entregas_redecentral"
    /**
     * Lazy, so the HTTP server starts once per JVM; binding the same port a second time would
     * throw.
     */
    private val api by lazy { ApiServer.start() }

    val context: Context get() = RuntimeEnvironment.getApplication()

    /** API up, the databases back to their seed. */
    fun prepare() {
        api
        // Statements are split at a semicolon followed by a newline; a seed saved with CRLF
        // endings would reach the driver as one statement.
        ApiServer.connect(BANCO).use { con ->
            con.createStatement().use { statement ->
                File("stubs/db/seed.sql").readText().split(";\n").filter { it.isNotBlank() }.forEach { statement.execute(it) }
            }
        }
    }

    /** The registration a licensed company's device holds; its date is today plus dias. */
    fun registrar(dias: Int = 0) {
        RegistroDAO(context).salvar(Registro(0, "02308444000114", "1234", dias, "S", "entregas", ""))
    }

    /** The first column of the first row, from the company's database or the one named. */
    fun valor(sql: String, banco: String = BANCO): Any? {
        // Returning from inside use still closes the result set, statement and connection.
        ApiServer.connect(banco).use { con ->
            con.createStatement().use { it.executeQuery(sql).use { rs -> return if (rs.next()) rs.getObject(1) else null } }
        }
    }

    fun executar(sql: String) {
        ApiServer.connect(BANCO).use { con -> con.createStatement().use { it.executeUpdate(sql) } }
    }

    // the stop of sale 101, the first of the seeded route still to deliver
    const val LAT_PARADA = -8.7700
    const val LON_PARADA = -63.8900

    /** A position as the GPS gives it, some metres north of that stop, after the updates' interval. */
    fun posicionar(metrosAoNorte: Double) {
        // Time moves on 6 s first, so the fix falls after the updates' minimum interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            // One degree of latitude is about 111195 m on a 6371 km sphere; 50 m north adds about
            // 0.00045 degrees.
            latitude = LAT_PARADA + metrosAoNorte / 111195.0
            longitude = LON_PARADA
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays the list out as the screen would, so its rows exist. */
    fun dispor(lista: RecyclerView) {
        // A RecyclerView creates no rows until it is measured and laid out; here that is 480 by
        // 800 px.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        lista.layout(0, 0, 480, 800)
    }

    /** Runs the main looper until the condition holds, while IO work and the API answer. */
    fun idleUntil(condition: () -> Boolean) {
        // Gives up after 15 s, so a condition that is never met fails the test instead of hanging
        // it.
        val fim = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < fim) { "condition not reached" }
            // The pause lets background threads and the HTTP server make progress between idles.
            Thread.sleep(20)
        }
    }

    /**
     * Waits for the snackbar with this text, then lets it run out. The material library's snackbar
     * queue outlives a test; a snackbar that had to wait for another to leave now and then never
     * showed here, and with none left showing the next one shows at once.
     */
    fun snackbar(activity: Activity, texto: String) {
        idleUntil { textos(activity.window.decorView).contains(texto) }
        // Four seconds is past the snackbar's long duration of 2750 ms, so none is left showing
        // for the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    }

    fun textos(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textos(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only a dialog still showing counts, so a dismissed one reads as none.
     */
    fun dialogo(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun textosDialogo(): List<String> = dialogo()?.let { textos(it.window!!.decorView) } ?: emptyList()

    /** Clicks a dialog button: android.R.id.button1 positive, button2 negative, button3 neutral. */
    fun clicarDialogo(botao: Int) {
        dialogo()!!.findViewById<Button>(botao)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
