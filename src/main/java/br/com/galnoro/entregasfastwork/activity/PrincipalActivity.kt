/*
 * Runs the screen for a courier's open route. onCreate reads the courier from the intent and the
 * database name from the local registry. It then wires up the stop list, the map and the buttons,
 * starts location tracking once permission is held, and loads the route. A tap on a stop goes
 * through EntregaAdapter to abrirDetalhes, which fills entregaAtual and proximaParada;
 * confirmarEntrega and relatarIncidente then act on that stop. getRota and the refresh timer fetch
 * on Dispatchers.IO and switch to the main thread before passing results on. The timer is
 * cancelled while the confirmation dialog is open and in onDestroy.
 */
package br.com.galnoro.entregasfastwork.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.galnoro.entregasfastwork.R
import br.com.galnoro.entregasfastwork.adapter.EntregaAdapter
import br.com.galnoro.entregasfastwork.api.LocalizacaoHelper
import br.com.galnoro.entregasfastwork.api.RotaHelper
import br.com.galnoro.entregasfastwork.api.UniqueIdHelper
import br.com.galnoro.entregasfastwork.database.RegistroDAO
import br.com.galnoro.entregasfastwork.databinding.ActivityPrincipalBinding
import br.com.galnoro.entregasfastwork.helper.GetLocalizacao
import br.com.galnoro.entregasfastwork.helper.LocalizacaoService
import br.com.galnoro.entregasfastwork.helper.Mensagens
import br.com.galnoro.entregasfastwork.helper.VarC
import br.com.galnoro.entregasfastwork.helper.iGetLocalizacao
import br.com.galnoro.entregasfastwork.model.Entrega
import br.com.galnoro.entregasfastwork.model.LocalizacaoEntregadorPost
import br.com.valdavia.fastcontrol.database.LogDAO
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The courier's open route: its stops, the courier on the map, and confirming a delivery or
 * reporting an incident at the chosen stop.
 */
class PrincipalActivity : AppCompatActivity() {

    /**
     * Inflated on first use, which is the setContentView call in onCreate; every later access to
     * binding reuses that same view tree.
     */
    val binding by lazy {
        ActivityPrincipalBinding.inflate(layoutInflater)
    }
    val logDAO by lazy {
        LogDAO(context = this)
    }
    private val registroDAO by lazy {
        RegistroDAO(context = this)
    }
    /**
     * One fused location client serves both lastLocation reads and the update stream built in
     * iniciarLocalizacao.
     */
    private val client by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * Null until the first marker is placed, and again whenever the map was not ready at the last
     * placement.
     */
    var markerEntregador: Marker? = null
    private var mapa: GoogleMap? = null
    // 0,0 means no stop is chosen
    var proximaParada = LatLng(0.0, 0.0)
    /**
     * Only abrirDetalhes sets this, and it is lateinit: confirmarEntrega and relatarIncidente
     * throw UninitializedPropertyAccessException if they run before any row has been tapped.
     */
    lateinit var entregaAtual: Entrega
    var id_rota = 0
    var statusConnection = true
    var idEntregador = 0
    var nomeEntregador = ""
    var uniqueId = ""
    var dbName = ""

    /**
     * Built with the activity and starting with an empty list, so every row tap goes straight to
     * abrirDetalhes.
     */
    val entregasAdapter = EntregaAdapter { entrega -> abrirDetalhes(entrega) }

    /**
     * Every 20 seconds: pending logs are sent, then the device id is checked, which reloads the
     * route (and so restarts this timer) or closes the app.
     */
    val refresh = object : CountDownTimer(20000, 1000) {
        // Only onFinish matters; the 1000 ms ticks do nothing.
        override fun onTick(millisUntilFinished: Long) {

        }

        // Runs once, 20 s after the timer starts. Both calls run in turn in one IO coroutine, so
        // the id is fetched only after the pending logs were handled, and the answer is judged on
        // the main thread.
        override fun onFinish() {
            lifecycleScope.launch(Dispatchers.IO) {
                VerificaLogsPendentes(logDAO.listar(), this@PrincipalActivity).executar()
                val uniqueIdApi = UniqueIdHelper.getUniqueId(db_name = dbName, id_entregador = idEntregador)
                withContext(Dispatchers.Main) {
                    VerificaUniqueIdResposta(uniqueIdApi, this@PrincipalActivity).executar()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Missing extras fall back to 0 and empty strings, and dbName is empty when the registry
        // has no row; every API call below sends whatever these hold.
        idEntregador = intent.getIntExtra("id_entregador", 0)
        nomeEntregador = intent.getStringExtra("nome_entregador") ?: ""
        uniqueId = intent.getStringExtra("unique_id") ?: ""
        dbName = registroDAO.listar()?.db_name ?: ""

        binding.rvEntregasPrincipal.layoutManager = LinearLayoutManager(this)
        binding.rvEntregasPrincipal.adapter = entregasAdapter

        // The map loads asynchronously: mapa stays null until this callback runs, and until then
        // the null-safe calls in adicionaLocalizacaoMapa place nothing.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapPrincipal) as SupportMapFragment
        mapFragment.getMapAsync { mapa = it }

        binding.btnConfirmarEntrega.setOnClickListener {
            // Reads the last known fix at click time; LocalizacaoSemGps runs only if that read
            // succeeds, and it may receive null when the device has no cached fix.
            client.lastLocation.addOnSuccessListener(LocalizacaoSemGps(this)::invoke)
        }
        binding.btnIncidenteEntrega.setOnClickListener { relatarIncidente() }
        binding.btnVoltarLista.setOnClickListener { RecarregarRota(this).invoke() }

        // Channel id "location", low importance, is created before LocalizacaoService can be
        // started; creating an existing channel again on a later onCreate keeps it.
        val channel = NotificationChannel("location", "Localização", NotificationManager.IMPORTANCE_LOW)
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)

        // Tracking starts now if permission is already held; otherwise it waits for
        // onRequestPermissionsResult. The route loads below either way.
        if (GetLocalizacao.CheckPermission(this)) {
            iniciarLocalizacao()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                0
            )
        }

        getRota()
    }

    /**
     * The request code is not checked. Granting either fine or coarse location is enough to start
     * tracking, while a denial or an empty result (dialog dismissed) starts nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            iniciarLocalizacao()
        }
    }

    private fun iniciarLocalizacao() {
        // Paired with the ACTION_STOP sent in onDestroy.
        startService(Intent(this, LocalizacaoService::class.java).setAction(LocalizacaoService.ACTION_START))
        lifecycleScope.launch {
            try {
                // Collected in lifecycleScope, so the stream ends with the activity. Each location
                // goes to AtualizarLocalizacao, and a LocationException ends collection with a
                // warning dialog.
                GetLocalizacao(this@PrincipalActivity, client).getLocationUpdates(10000).collect { location ->
                    AtualizarLocalizacao(this@PrincipalActivity, location).invoke()
                }
            } catch (e: iGetLocalizacao.LocationException) {
                Mensagens.alertDialog(this@PrincipalActivity, "ATENÇÃO", e.message.toString(), VoltarNada)
            }
        }
    }

    /**
     * The answer may be null on any network failure; it still reaches AtualizarRota, on the main
     * thread.
     */
    fun getRota() {
        lifecycleScope.launch(Dispatchers.IO) {
            val rotaAPI = RotaHelper.getRota(db_name = dbName, id_entregador = idEntregador)
            withContext(Dispatchers.Main) {
                AtualizarRota(rotaAPI, this@PrincipalActivity).invoke()
            }
        }
    }

    private fun abrirDetalhes(entrega: Entrega) {
        entregaAtual = entrega
        proximaParada = LatLng(entrega.latitude, entrega.longitude)
        binding.textClienteDetalhes.text = entrega.nome_cliente
        binding.textEnderecoDetalhes.text = "${entrega.endereco}, ${entrega.numero} - ${entrega.bairro}, ${entrega.cidade}"
        // GONE rather than INVISIBLE, so the details card can take the list's space.
        binding.cardViewListaEntregas.visibility = View.GONE
        binding.cardViewDetalhesEntrega.visibility = View.VISIBLE
        // Read after proximaParada and the views are set, so LocalizacaoAtualizada sees the newly
        // chosen stop.
        client.lastLocation.addOnSuccessListener(LocalizacaoAtualizada(this)::invoke)
    }

    fun confirmarEntrega() {
        // The timer stops first so no refresh fires while the dialog is open. "No" hands control
        // to ReiniciarTimerCriacao; "yes" shows the progress bar and runs ConfirmarEntregaTask off
        // the main thread.
        refresh.cancel()
        Mensagens.alertConfirmacao(
            this,
            titulo = "Confirmação de Entrega",
            mensagem = "Confirma a entrega para ${entregaAtual.nome_cliente}?",
            funPositive = {
                binding.progressPrincipal.visibility = View.VISIBLE
                lifecycleScope.launch(Dispatchers.IO) { ConfirmarEntregaTask(this@PrincipalActivity).invoke() }
            },
            funNegative = ReiniciarTimerCriacao(this)
        )
    }

    private fun relatarIncidente() {
        // Inflated without a parent because the dialog supplies the frame; each !! makes a missing
        // view id fail here at once.
        val view = layoutInflater.inflate(R.layout.dialog_incidente, null)
        val editIncidente = view.findViewById<EditText>(R.id.textIncidente)!!
        view.findViewById<TextView>(R.id.textNomeCliente)!!.text = entregaAtual.nome_cliente
        view.findViewById<TextView>(R.id.textEnderecoCliente)!!.text = "${entregaAtual.endereco}, ${entregaAtual.numero}"
        // Not cancelable, so only the two buttons close it: Cancelar only dismisses, while Fechar
        // dismisses and sends the incident.
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        view.findViewById<Button>(R.id.btnDialogCancelar)!!.setOnClickListener { dialog.dismiss() }
        view.findViewById<Button>(R.id.btnDialogFechar)!!.setOnClickListener {
            dialog.dismiss()
            binding.progressPrincipal.visibility = View.VISIBLE
            // The EditText itself, not a copy of its text, goes to IncidenteEntregaEnvio.
            lifecycleScope.launch(Dispatchers.IO) { IncidenteEntregaEnvio(this@PrincipalActivity, editIncidente).executar() }
        }
        dialog.show()
    }

    fun salvarLocalizacaoEntregador(lat: Double, lng: Double) {
        // The helper's response, which is null on any failure, is ignored here.
        lifecycleScope.launch(Dispatchers.IO) {
            LocalizacaoHelper.postLocalizacao(LocalizacaoEntregadorPost(idEntregador, lat, lng, dbName))
        }
    }

    /**
     * The courier's marker moves: the one before is taken off the map.
     */
    fun adicionaLocalizacaoMapa(latitude: Double, longitude: Double) {
        val posicao = LatLng(latitude, longitude)
        markerEntregador?.remove()
        // With no map yet the marker becomes null and the camera stays put, so the next call has
        // nothing to remove.
        markerEntregador = mapa?.addMarker(MarkerOptions().position(posicao).title(nomeEntregador))
        mapa?.moveCamera(CameraUpdateFactory.newLatLng(posicao))
    }

    /**
     * Metres, whatever the name: the same great-circle distance as the old screen's.
     */
    fun distanciaKM(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        return VarC.distanciaKM(lat1, lon1, lat2, lon2)
    }

    override fun onBackPressed() {
        // super is not called, so Back never leaves directly: FecharAplicativo runs on "yes" and
        // VoltarNada on "no".
        Mensagens.alertConfirmacao(
            this,
            titulo = "ATENÇÃO",
            mensagem = "Deseja fechar o aplicativo?",
            funPositive = FecharAplicativo(this),
            funNegative = VoltarNada
        )
    }

    override fun onDestroy() {
        // Cancelled before super so onFinish cannot start a refresh for a destroyed screen; the
        // location service is told to stop as well.
        refresh.cancel()
        startService(Intent(this, LocalizacaoService::class.java).setAction(LocalizacaoService.ACTION_STOP))
        super.onDestroy()
    }
}
