package br.com.galnoro.entregasfastwork.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galnoro.entregasfastwork.R;
import br.com.galnoro.entregasfastwork.adapter.EntregasAdapter;
import br.com.galnoro.entregasfastwork.helper.ConnectionClass;
import br.com.galnoro.entregasfastwork.helper.LocationUpdatesService;
import br.com.galnoro.entregasfastwork.helper.VarC;
import br.com.galnoro.entregasfastwork.model.Entregas;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Serves as the map callback and as a GPS LocationListener. Its onLocationChanged and
 * onStatusChanged are empty, so only onProviderEnabled and onProviderDisabled act among the
 * listener callbacks. Positions arrive through MyReceiver instead.
 */
public class EntregasActivity extends AppCompatActivity implements OnMapReadyCallback, LocationListener {

    private static final String TAG = EntregasActivity.class.getSimpleName();

    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    private ConstraintLayout constraintMap;
    private TextView textIdRota, textDataInicioRota, textErroConexao, versaoApp;
    /**
     * Details of the stop last touched in the list, filled by getMovementFlags and read later by
     * the dialogs, ConfirmaEntrega and PausaEntrega. msgIncidente holds the typed incident reason.
     * statusAnterior holds the status of the stop just above, which must be Entregue before a stop
     * can be confirmed or reported.
     */
    private String enderecoCliente, nomeCliente, numeroCliente, idRotaPosRecuperada, idVendaRecuperada, msgIncidente = "", statusAnterior = "", uniqueId;
    private ProgressDialog progressDialog;
    private ConnectionClass connectionClass;
    private ArrayList<Entregas> entregasList;
    private EntregasAdapter entregasAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView rvEntregas;
    /**
     * True from the start of a VerificaUniqueId query until its onPostExecute runs; a closed
     * connection is reported as a failure only inside that window.
     */
    private boolean exec = false;
    private Date dataInicioRota;
    /**
     * Swipe directions computed for the touched row by getMovementFlags. Because this is a field,
     * a row whose status matches none of the checked values reuses the value left by the previous
     * call.
     */
    private int swipeFlags;
    private Handler handler;
    private Runnable refresh;
    private AlertDialog.Builder mBuilder;
    private AlertDialog dialog;
    /**
     * The delivery person's last broadcast position, which is 0.0 until MyReceiver gets a fix, and
     * the swiped stop's position; onChildDraw compares the two before a delivery can be confirmed.
     */
    private double latitudeEntregador, longitudeEntregador, latitudeCliente, longitudeCliente;

    //Switch Mapa
    private Switch switchMapa;
    /**
     * Marker for the delivery person; while the map is shown, MyReceiver removes and re-adds it on
     * each new position.
     */
    private Marker markerEntregador;
    private boolean statusMapa = false, gpsEnabled;
    private LocationManager locationManager;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Position of the first stop still in Andamento, set by adicionaRotaMap and used by onMapReady
     * to centre the camera; it is not cleared when no such stop remains.
     */
    private LatLng localProximaParada;
    /**
     * Makes adicionaRotaMap draw the 60 m circle only around the first Andamento stop it meets.
     */
    private boolean marcaEntregaAtual;

    /**
     * data_alteracao of the open route, from the latest poll and from the last poll that was
     * applied; CarregaRotaAtiva reloads the stops only when the two differ, and a null previous
     * value forces a reload.
     */
    private Timestamp dataAlteracaoAtual = null, dataAlteracaoAnterior = null;
    /**
     * Connection state shared by all tasks. Reconnect sets it from its probe and VerificaUniqueId
     * sets it true. Each database task and each swipe action skips its work while it is false.
     */
    private boolean statusConexao = true;

    private MyReceiver myReceiver;

    // The bound location updates service.
    private LocationUpdatesService mService = null;
    // Tracks the bound state of the service.
    private boolean mBound = false;
    // Monitors the state of the connection to the service.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works when the IBinder handed back is a LocalBinder; any other binder
            // would throw ClassCastException here.
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            // Once mService is non-null, the waiting loop in iniciarLocalizacao can ask the
            // service for location updates.
            mService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };
    private Runnable iniciarLocalizacao;


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entregas);
        getSupportActionBar().hide();

        myReceiver = new MyReceiver();

        handler = new Handler();

        // The fragment is asked for its GoogleMap only when the switch is turned on, or when a
        // reload succeeds with the map shown, so no map work is done while it is hidden.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        constraintMap = findViewById(R.id.constraint);
        constraintMap.setVisibility(View.GONE);

        switchMapa = findViewById(R.id.switchMapa);
        switchMapa.setChecked(false);
        // Each time the switch is turned on, the map is fetched again and onMapReady clears and
        // redraws everything. Turning it off only hides the container, and MyReceiver then stops
        // moving the marker because statusMapa is false.
        switchMapa.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                statusMapa = true;
                mapFragment.getMapAsync(this::onMapReady);
                constraintMap.setVisibility(View.VISIBLE);
            } else {
                statusMapa = false;
                constraintMap.setVisibility(View.GONE);
            }
        });

        // Within this class the flag is set true only here, while onStop and onDestroy clear it.
        // MyReceiver checks it before uploading and CarregaOrdemEntrega checks it before
        // restarting the polling.
        VarC.statusActivity = true;

        textIdRota = findViewById(R.id.textIdRota);
        textDataInicioRota = findViewById(R.id.textDataInicioRota);
        textErroConexao = findViewById(R.id.textErroConexao);
        textErroConexao.setVisibility(View.GONE);

        versaoApp = findViewById(R.id.versaoApp);
        // The version label is a literal in code rather than a value read from the installed
        // package.
        versaoApp.setText("20230925");

        connectionClass = new ConnectionClass(this);
        progressDialog = new ProgressDialog(this);

        entregasList = new ArrayList<>();

        // The adapter is given the same ArrayList object that the tasks clear and refill, so each
        // change to entregasList is followed by a notify call on the main thread.
        entregasAdapter = new EntregasAdapter(getApplicationContext(), entregasList);

        rvEntregas = findViewById(R.id.rvEntregas);

        layoutManager = new LinearLayoutManager(getApplicationContext());
        rvEntregas.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to its content do not change the size of the list view
        // itself.
        rvEntregas.setHasFixedSize(true);
        rvEntregas.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        rvEntregas.setAdapter(entregasAdapter);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS state is read only once here. After that, only onProviderEnabled and
        // onProviderDisabled update it, and it gates both the start of polling in onResume and
        // every swipe action.
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // The swipe handler is attached after entregasList and the adapter exist, because
        // getMovementFlags reads the list by row position.
        swipe();
    }

    // Provider function for gps
    @Override
    public void onProviderEnabled(String provider) {
        // Only the GPS provider matters here. Enabling it makes the map switch usable again and
        // restarts polling at once, since refresh first removes any queued run.
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            gpsEnabled = true;
            switchMapa.setClickable(true);
            refresh();
        }
    }

    // Provider function for gps
    @Override
    public void onProviderDisabled(String provider) {
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            // Polling is not stopped here. The cleared flag is what blocks confirmations and
            // incidents in onChildDraw until the provider comes back.
            MensagemAviso("Seu GPS foi desativado, o aplicativo não podera realizar nenhuma ação até reativa-lo", "");
            gpsEnabled = false;
            switchMapa.setClickable(false);
        }
    }

    /**
     * Starts or restarts the polling loop: any queued run is removed, then a new Runnable replaces
     * the field and is posted to run immediately. Each run starts Reconnect and VerificaUniqueId,
     * whose background steps run one after the other on AsyncTask's default serial executor. The
     * run then posts the field's Runnable again 20000 ms later.
     */
    private void refresh() {
        handler.removeCallbacks(refresh);
        refresh = new Runnable() {
            @Override
            public void run() {
                // execute() runs Reconnect.onPreExecute synchronously on this thread, so its
                // removeCallbacks happens before the re-post below and does not cancel it.
                new Reconnect().execute("");
                new VerificaUniqueId().execute("");

                // Posts whatever Runnable the field holds at this moment, which is this one unless
                // refresh was called again in the meantime.
                handler.postDelayed(refresh, 20000);
            }
        };
        handler.post(refresh);
    }

    /**
     * Incident form for the stop chosen by the last swipe. Polling is stopped while the form is
     * open. Cancel restarts polling, while a valid submit leaves the restart to
     * PausaEntrega.onPostExecute.
     */
    private void MensagemIncidente() {
        handler.removeCallbacks(refresh);

        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.dialog_incidente, null);

        Button btnFechar = mView.findViewById(R.id.btnDialogFechar);
        Button btnCancelar = mView.findViewById(R.id.btnDialogCancelar);
        TextView textNome = mView.findViewById(R.id.textNomeCliente);
        TextView textEndereco = mView.findViewById(R.id.textEnderecoCliente);
        TextView textIncidente = mView.findViewById(R.id.textIncidente);
        // AllCaps upper-cases the reason as it is typed, so the status_msg written by PausaEntrega
        // is in capitals.
        textIncidente.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        textNome.setText("NOME: " + nomeCliente);
        textEndereco.setText("ENDEREÇO: " + enderecoCliente + ", " + numeroCliente);

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                dialog.cancel();
            }
        });

        btnFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgIncidente = textIncidente.getText().toString();
                // The reason needs at least 10 characters. For example, "PNEU FURADO" (11
                // characters) is submitted, while "FECHADO" (7) shows a warning and keeps the form
                // open.
                if (msgIncidente.length() >= 10) {
                    // Fecha a Tela
                    new AtualizaLocalizacaoRota().execute("");
                    // Moves the VarC baseline to the current position, so MyReceiver measures the
                    // next entregador upload from this point.
                    VarC.latitudeAnterior = latitudeEntregador;
                    VarC.longitudeAnterior = longitudeEntregador;
                    // PausaEntrega reads msgIncidente and idRotaPosRecuperada in its background
                    // step, so both are already set when it runs.
                    new PausaEntrega().execute("");
                    dialog.cancel();
                } else {
                    MensagemAviso("Digite o motivo com no minimo 10 caracteres.", "");
                }
            }
        });

        mBuilder.setView(mView);
        dialog = mBuilder.create();
        dialog.show();
    }

    /**
     * Exit confirmation for the back button. Leaving calls finishAndRemoveTask, which also removes
     * the task from the recent-apps list, while Cancel resumes polling.
     */
    private void MensagemConfirmarFechamento() {
        handler.removeCallbacks(refresh);

        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.dialog_sair, null);

        Button btnFechar = mView.findViewById(R.id.btnDialogFechar);
        Button btnCancelar = mView.findViewById(R.id.btnDialogCancelar);

        btnFechar.setOnClickListener(v -> {
            // Fecha a Tela
            dialog.cancel();
            finishAndRemoveTask();
        });

        btnCancelar.setOnClickListener(v -> {
            refresh();
            dialog.cancel();
        });

        mBuilder.setView(mView);
        dialog = mBuilder.create();
        dialog.show();
    }

    /**
     * Delivery confirmation for the last swiped stop. It is reached only after the GPS,
     * connection, previous-stop and distance checks in onChildDraw, and polling pauses while it is
     * shown.
     */
    private void MensagemConfirmacao() {
        handler.removeCallbacks(refresh);

        mBuilder = new AlertDialog.Builder(this);
        mBuilder.setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.dialog_confirmacao, null);

        Button btnFechar = mView.findViewById(R.id.btnDialogFechar);
        Button btnCancelar = mView.findViewById(R.id.btnDialogCancelar);
        TextView textNome = mView.findViewById(R.id.textNomeCliente);
        TextView textEndereco = mView.findViewById(R.id.textEnderecoCliente);

        textNome.setText("NOME: " + nomeCliente);
        textEndereco.setText("ENDEREÇO: " + enderecoCliente + " " + numeroCliente);

        btnCancelar.setOnClickListener(v -> {
            refresh();
            dialog.cancel();
        });

        btnFechar.setOnClickListener(v -> {
            // Fecha a Tela
            VarC.latitudeAnterior = latitudeEntregador;
            VarC.longitudeAnterior = longitudeEntregador;
            // Records a route detail point at the confirmation position. The serial executor runs
            // this task before ConfirmaEntrega writes the status.
            new AtualizaLocalizacaoRota().execute("");
            new ConfirmaEntrega().execute("");
            dialog.cancel();
        });

        mBuilder.setView(mView);
        dialog = mBuilder.create();
        dialog.show();
    }

    /**
     * Warning dialog with a single button. Only tipo semRotaAtiva makes that button stop polling
     * and open LoginActivity; any other tipo just closes the dialog. tipo must not be null,
     * because equals is called on it.
     */
    private void MensagemAviso(String mensagem, String tipo) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("AVISO !");
        adb.setMessage(mensagem);
        adb.setCancelable(false);

        adb.setNeutralButton("ok", (dialogInterface, i) -> {
            if (tipo.equals("semRotaAtiva")) {
                handler.removeCallbacks(refresh);
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        adb.show();
    }

    /**
     * Installs the swipe gestures on the list. getMovementFlags copies the touched row into shared
     * fields and decides which directions are allowed. onChildDraw paints the swipe background
     * and, once the row has travelled its full width, runs the checks and opens the matching
     * dialog. onSwiped does nothing, so the gesture never removes a row from entregasList.
     */
    public void swipe() {

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

                // These fields are overwritten whenever a row is touched, so the dialogs and tasks
                // act on the row of the most recent touch.
                idRotaPosRecuperada = entregasList.get(viewHolder.getLayoutPosition()).getIdRotaPos();
                idVendaRecuperada = entregasList.get(viewHolder.getLayoutPosition()).getIdVenda();
                nomeCliente = entregasList.get(viewHolder.getLayoutPosition()).getNomeCliente();
                enderecoCliente = entregasList.get(viewHolder.getLayoutPosition()).getEndereco();
                numeroCliente = entregasList.get(viewHolder.getLayoutPosition()).getNumero();
                latitudeCliente = entregasList.get(viewHolder.getLayoutPosition()).getLatitude();
                longitudeCliente = entregasList.get(viewHolder.getLayoutPosition()).getLongitude();
                // The first row has no row above it and is treated as following an Entregue stop,
                // so it passes the previous-stop check. Row 2, for example, passes only when row
                // 1's status is Entregue.
                if (viewHolder.getLayoutPosition() > 0) {
                    statusAnterior = entregasList.get(viewHolder.getLayoutPosition() - 1).getStatus();
                } else {
                    statusAnterior = "Entregue";
                }

                // Andamento stops of type Venda can be swiped both ways, and Andamento stops of
                // other types only to the left (confirm). Entregue or Cancelado stops cannot be
                // swiped at all.
                if (entregasList.get(viewHolder.getLayoutPosition()).getStatus().equals("Andamento")) {
                    if (entregasList.get(viewHolder.getLayoutPosition()).getTipo().equals("Venda")) {
                        swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    } else {
                        swipeFlags = ItemTouchHelper.LEFT;
                    }
                } else if (entregasList.get(viewHolder.getLayoutPosition()).getStatus().equals("Entregue") || entregasList.get(viewHolder.getLayoutPosition()).getStatus().equals("Cancelado")) {
                    swipeFlags = 0;
                }
                // UP is passed as the drag direction, but onMove returns false, so a drag never
                // reorders rows.
                return makeMovementFlags(ItemTouchHelper.UP, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            // Intentionally empty; the confirm and incident flows start from onChildDraw.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // Fundo para Visualizar Entrega Efetuada
                if (dX < 0) { // Swiping to the left
                    // For a left swipe, drawing is clipped to the strip uncovered at the right
                    // edge, from right+dX to right, and that strip is filled with
                    // colorListSwipeLeft.
                    c.clipRect(viewHolder.itemView.getRight() + (int) dX, viewHolder.itemView.getTop(), viewHolder.itemView.getRight(), viewHolder.itemView.getBottom());
                    int colorCancel = ContextCompat.getColor(EntregasActivity.this, R.color.colorListSwipeLeft);
                    if (colorCancel != 0) {
                        ColorDrawable colorDrawBack = new ColorDrawable(colorCancel);
                        colorDrawBack.setBounds(viewHolder.itemView.getRight() + (int) dX, viewHolder.itemView.getTop(), viewHolder.itemView.getRight() , viewHolder.itemView.getBottom());
                        colorDrawBack.draw(c);
                    }

                    View itemView = viewHolder.itemView;
                    int tam = 50;
                    // The icon only appears after more than 50 px of travel.
                    if (dX < -tam) {
                        Drawable deleteIcon = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_baseline_thumb_up_alt_24);
                        if (deleteIcon != null) {
                            // With icon height h, the icon is drawn 2h by 2h and centred
                            // vertically. For a 200 px row at top 0 with h = 24, iconTop = 100 -
                            // 24 = 76 and iconBottom = 124, and the icon spans from right-98 to
                            // right-50.
                            int iconMarginVertical = (deleteIcon.getIntrinsicHeight()) * 2;
                            int iconTop = itemView.getTop() + ((itemView.getBottom() - itemView.getTop()) / 2 - deleteIcon.getIntrinsicHeight());
                            int iconBottom = iconTop + iconMarginVertical;
                            int iconLeft = itemView.getRight() - 50 - iconMarginVertical;
                            int iconRight = itemView.getRight() - 50;
                            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                            deleteIcon.draw(c);
                        }
                    }
                } else { // Swiping to the right, or not swiped
                    if (dX > 0) {
                        // A right swipe mirrors the left case from the row's left edge and uses
                        // colorListSwipeRight.
                        c.clipRect(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop(), viewHolder.itemView.getLeft() + (int) dX, viewHolder.itemView.getBottom());
                        int colorCancel = ContextCompat.getColor(EntregasActivity.this, R.color.colorListSwipeRight);
                        if (colorCancel != 0) {
                            ColorDrawable colorDrawBack = new ColorDrawable(colorCancel);
                            colorDrawBack.setBounds(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop(), viewHolder.itemView.getLeft() + (int) dX, viewHolder.itemView.getBottom());
                            colorDrawBack.draw(c);
                        }

                        View itemView = viewHolder.itemView;
                        int tam = 50;
                        if (dX > tam) {
                            Drawable deleteIcon = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_baseline_thumbs_up_down_24);
                            if (deleteIcon != null) {
                                // Here the icon is 2h wide, starting 50 px from the left edge, and
                                // its bottom is fixed at the row bottom minus 30. Its height
                                // therefore follows the row height: for a 200 px row with h = 24
                                // it spans from 76 to 170.
                                int iconMarginVertical = (deleteIcon.getIntrinsicHeight());
                                int iconTop = itemView.getTop() + ((itemView.getBottom() - itemView.getTop()) / 2 - deleteIcon.getIntrinsicHeight());
                                int iconLeft = itemView.getLeft() + 50;
                                int iconRight = itemView.getLeft() + (iconMarginVertical)*2 + 50;
                                deleteIcon.setBounds(iconLeft, iconTop, iconRight, itemView.getBottom()-30);
                                deleteIcon.draw(c);
                            }
                        }
                    }
                }

                // The incident flow starts when dX equals the row's right coordinate; for a row
                // whose left edge is 0, that means the row moved its full width. The checks run in
                // order: GPS and connection first, then the stop above.
                if (dX == viewHolder.itemView.getRight()) {
                    if (gpsEnabled && statusConexao) {
                        if (statusAnterior.equals("Entregue")) {
                            // Inserir um incidente
                            MensagemIncidente();
                        } else {
                            MensagemAviso("Você não pode registrar esse incidente, para anterior não concluida.", "");
                        }
                    } else if (!gpsEnabled) {
                        MensagemAviso("Você não pode registrar incidentes com GPS desativado.", "");
                    } else if (!statusConexao) {
                        MensagemAviso("Você não pode registrar incidentes, sem conexão com internet.", "");
                    }
                    // Rebinds every row so the swiped row is drawn again from adapter data, since
                    // onSwiped leaves the list unchanged.
                    entregasAdapter.notifyDataSetChanged();
                } else if ((dX < 0 ? -dX : dX) == viewHolder.itemView.getRight()) {
                    if (gpsEnabled && statusConexao) {
                        if (statusAnterior.equals("Entregue")) {
                            // Só confirma a entrega perto do ponto de parada.
                            double distanciaAtual = VarC.distanciaKM(latitudeEntregador, longitudeEntregador, latitudeCliente, longitudeCliente);
                            // The value from VarC.distanciaKM is compared with 60, the same figure
                            // that adicionaRotaMap uses as the circle radius in metres.
                            if (distanciaAtual <= 60) {
                                MensagemConfirmacao();
                            } else {
                                MensagemAviso("Você não pode confirmar essa entrega, muito longe do ponto de parada.", "");
                            }
                        } else {
                            MensagemAviso("Você não pode confirmar entregas, para anterior não concluida.", "");
                        }
                    } else if (!gpsEnabled) {
                        MensagemAviso("Você não pode confirmar entregas com GPS Desativado.", "");
                    } else if (!statusConexao) {
                        MensagemAviso("Você não pode confirmar entregas, sem conexão com internet.", "");
                    }
                    entregasAdapter.notifyDataSetChanged();
                }

                // The default drawing moves the row by dX after the background and icon are
                // painted, so they stay visible beside it.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            }
        };

        ItemTouchHelper itemTouch = new ItemTouchHelper(callback);
        itemTouch.attachToRecyclerView(rvEntregas);
    }

    /**
     * Clears the map and redraws the route from entregasList. The camera moves to the next stop at
     * zoom 17 only once such a stop has been found, in this draw or an earlier one.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.clear();
        // Add a marker and move the camera
        adicionaRotaMap();
        if (localProximaParada != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(localProximaParada, 17));
        }
    }

    /**
     * Adds a new marker at the latest position; MyReceiver removes the old marker before calling
     * this.
     */
    private void adicionaEntregadorMapa() {
        LatLng novoEntregador = new LatLng(latitudeEntregador, longitudeEntregador);
        markerEntregador = mMap.addMarker(new MarkerOptions().position(novoEntregador));
    }

    /**
     * Draws the delivery person's marker, a 60 m circle around the first Andamento stop, and
     * markers for Andamento stops of type Filial or Venda, walking entregasList in load order
     * (ordem ascending). The first of these markers gets the _proximo icon and later ones the
     * plain icon. For stops [Entregue, Andamento Venda, Andamento Filial], the second gets the
     * circle and icone_entrega_proximo, and the third gets icone_filial.
     */
    private void adicionaRotaMap() {

        marcaEntregaAtual = false;
        LatLng novoEntregador = new LatLng(latitudeEntregador, longitudeEntregador);
        // Before the first broadcast both coordinates are 0.0, so the marker starts at that point.
        markerEntregador = mMap.addMarker(new MarkerOptions().position(novoEntregador));

        // Empty means no _proximo icon has been used yet in this draw.
        String marcouProximo = "";

        for (int i = 0; i < entregasList.size(); i++) {
            LatLng latLng = new LatLng(entregasList.get(i).getLatitude(), entregasList.get(i).getLongitude());
            if (entregasList.get(i).getStatus().equals("Andamento") && !marcaEntregaAtual) {
                // Circunferencia em volta da proxima parada
                mMap.addCircle(new CircleOptions().center(latLng).radius(60).fillColor(Color.argb(90, 255,153, 0)).strokeColor(Color.argb(190, 255, 153, 0)));
                marcaEntregaAtual = true;
                // salva o local da proxima parada
                localProximaParada = latLng;
            }
            if (entregasList.get(i).getTipo().equals("Filial") && (entregasList.get(i).getStatus().equals("Andamento"))) {
                if (!marcouProximo.equals("")) {
                    mMap.addMarker(new MarkerOptions().position(latLng).title(entregasList.get(i).getNomeCliente()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icone_filial)));
                } else {
                    mMap.addMarker(new MarkerOptions().position(latLng).title(entregasList.get(i).getNomeCliente()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icone_filial_proximo)));
                    marcouProximo = "Adicionado";
                }
            } else if (entregasList.get(i).getTipo().equals("Venda") && (entregasList.get(i).getStatus().equals("Andamento"))) {
                if (!marcouProximo.equals("")) {
                    mMap.addMarker(new MarkerOptions().position(latLng).title(entregasList.get(i).getNomeCliente()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icone_entrega)));
                } else {
                    mMap.addMarker(new MarkerOptions().position(latLng).title(entregasList.get(i).getNomeCliente()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icone_entrega_proximo)));
                    marcouProximo = "Adicionado";
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the exit confirmation.
        MensagemConfirmarFechamento();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if needed. mService is only set later, through
        // mServiceConnection, which is why iniciarLocalizacao polls for it.
        bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
        iniciarLocalizacao();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts here only when GPS is on; otherwise onProviderEnabled starts it later.
        if (gpsEnabled) {
            refresh();
        }
        try {
            // Requests GPS updates every 10 s with no minimum distance. onLocationChanged ignores
            // them, but this registration is what delivers the provider on/off callbacks. A
            // missing location permission is only logged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, this);
        } catch (SecurityException e) {
            Log.e("location", "Sem permissão de localização. " + e.getMessage());
        }
        // Broadcast positions reach MyReceiver only while the activity is resumed, because onPause
        // unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, new IntentFilter(LocationUpdatesService.ACTION_BROADCAST));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        locationManager.removeUpdates(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stops polling and unbinds. mBound is checked because unbindService throws when the
        // connection is not bound.
        handler.removeCallbacks(refresh);
        VarC.statusActivity = false;
        if (mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
        super.onStop();
    }

    /**
     * Called from each onStart. The first check runs one second later, and once mService is
     * available the service is asked for updates a single time for that start. Removing the queued
     * Runnable first keeps repeated starts from running two waiting loops.
     */
    private void iniciarLocalizacao() {
        handler.removeCallbacks(iniciarLocalizacao);
        // bound at last: the service is asked for updates; not yet: asked again a second later
        iniciarLocalizacao = () -> {
            if (mService != null) {
                mService.requestLocationUpdates();
            } else {
                handler.postDelayed(iniciarLocalizacao, 1000);
            }
        };
        handler.postDelayed(iniciarLocalizacao, 1000);
    }

    @Override
    protected void onDestroy() {
        // Repeats the polling stop and flag reset done in onStop.
        handler.removeCallbacks(refresh);
        VarC.statusActivity = false;
        super.onDestroy();
    }

    /**
     * Intentionally empty; positions come from MyReceiver broadcasts instead.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    /**
     * Receives positions broadcast by LocationUpdatesService on the main thread. Two independent
     * distance baselines in VarC limit the writes: one for the entregador row and one for route
     * detail points. For example, when kmMinimaEntregador is crossed but kmMinimaDetalhes is not,
     * tb_entregadores is updated and only the first baseline moves.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Location location = intent.getParcelableExtra(LocationUpdatesService.EXTRA_LOCATION);

            if (location != null) {
                VarC.getLocationText(location);
                latitudeEntregador = location.getLatitude();
                longitudeEntregador = location.getLongitude();

                double kmEntregador = VarC.distanciaKM(latitudeEntregador, longitudeEntregador, VarC.latitudeAnterior, VarC.longitudeAnterior);
                // The baseline moves whenever the threshold is crossed, even when the upload is
                // skipped because the activity is not flagged active.
                if (kmEntregador >= VarC.kmMinimaEntregador) {
                    VarC.latitudeAnterior = latitudeEntregador;
                    VarC.longitudeAnterior = longitudeEntregador;
                    if (VarC.statusActivity) {
                        new AtualizaLocalizacaoEntregador().execute("");
                    }
                }

                kmEntregador = VarC.distanciaKM(latitudeEntregador, longitudeEntregador, VarC.latitudeAnteriorDetalhes, VarC.longitudeAnteriorDetalhes);

                if (kmEntregador >= VarC.kmMinimaDetalhes) {
                    VarC.latitudeAnteriorDetalhes = latitudeEntregador;
                    VarC.longitudeAnteriorDetalhes = longitudeEntregador;

                    // Atualiza a Rota Se Estiver Ativa
                    if (VarC.rotaAtiva && VarC.statusActivity) {
                        new AtualizaLocalizacaoRota().execute("");
                    }
                }
                // markerEntregador stays null until onMapReady has drawn the map once, so no
                // marker is moved before that.
                if (statusMapa && markerEntregador != null) {
                    markerEntregador.remove();
                    adicionaEntregadorMapa();
                }
            } else {
                // A broadcast without a location only shows a short toast, and the stored
                // coordinates keep their previous values.
                Toast.makeText(EntregasActivity.this, "Sem Localização", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Inserts one tb_rotas_detalhes row with the current position, route and entregador. The
     * coordinates are read when the background step runs, not when the task is created. The
     * outcome is only logged.
     */
    private class AtualizaLocalizacaoRota extends AsyncTask<String, String, String> {
        String tipo, mensagem = "";
        boolean isSuccess = false;
        @Override
        protected String doInBackground(String... strings) {
            try {
                // Registra toda modificação da localização do entregador
                if (!statusConexao) {
                    isSuccess = false;
                } else {
                    // CONVERT_TZ converts the server's NOW() from the session time zone to the
                    // fixed -03:00 offset; the same expression stamps every write in this class.
                    String query = "INSERT INTO tb_rotas_detalhes (latitude, longitude, id_rota, id_entregador, data) VALUES ("
                            + latitudeEntregador + ", " + longitudeEntregador + ", " + VarC.idRota + ", " + VarC.idEntregador + ", CONVERT_TZ(NOW(), @@session.time_zone, '-03:00'))";
                    VarC.con.createStatement().execute(query);
                    isSuccess = true;
                }
            } catch (SQLException e) {
                tipo = "erroCatch";
                mensagem = "" + e.getLocalizedMessage();
                isSuccess = false;
            } catch (Exception e) {
                tipo = "erroCatch";
                mensagem = e.getLocalizedMessage();
                isSuccess = false;
            }
            return mensagem;
        }

        @Override
        protected void onPostExecute(String resultado) {
            if (isSuccess) {
                Log.i("location", "Detalhes Rota atualizada" + latitudeEntregador + "-" + longitudeEntregador);
            } else {
                Log.i("location", mensagem);
            }
        }
    }

    /**
     * Marks the swiped stop as Entregue and updates the route's data_alteracao, so
     * CarregaRotaAtiva sees a changed route on its next poll. Polling is paused during the write
     * and restarted in onPostExecute.
     */
    private class ConfirmaEntrega extends AsyncTask<String, String, String> {

        String mensagem = "";
        boolean isSuccess = false;
        String tipo = "";

        @Override
        protected void onPreExecute() {
            // On a retry started from onPostExecute, this cancels the polling run that refresh
            // queued just before it.
            handler.removeCallbacks(refresh);
            progressDialog.setMessage("Confirmando Entrega...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                if (!statusConexao) {
                    isSuccess = false;
                    mensagem = "Erro ao confirmar entrega, sem conexão com o servidor";
                    tipo = "erroConexao";
                } else {
                    // Targets the stop recorded by the last getMovementFlags call.
                    String updateSQL = "UPDATE tb_entregas SET status = 'Entregue', status_msg = '', data_entrega = CONVERT_TZ(NOW(), @@session.time_zone, '-03:00') WHERE id_rota_pos = '" +
                            idRotaPosRecuperada + "'";
                    VarC.con.createStatement().execute(updateSQL);
                    updateSQL = "UPDATE tb_rotas SET data_alteracao = CONVERT_TZ(NOW(), @@session.time_zone, '-03:00') WHERE id_rota = '" +
                            VarC.idRota + "'";
                    VarC.con.createStatement().execute(updateSQL);
                    isSuccess = true;
                }
            } catch (SQLException e) {
                tipo = "erroCatch";
                // Only the SQLState is kept, and onPostExecute compares it with 08S01.
                mensagem = "" + e.getSQLState();
                isSuccess = false;
            } catch (Exception e) {
                tipo = "erroCatch";
                mensagem = e.getLocalizedMessage();
                isSuccess = false;
            }
            return mensagem;
        }

        @Override
        protected void onPostExecute(String resultado) {
            // Polling restarts first, whatever the outcome.
            refresh();
            progressDialog.cancel();
            if (isSuccess) {
                // On success the list is cleared and reloaded from the database rather than edited
                // in place.
                entregasList.clear();
                new CarregaOrdemEntrega().execute("");
            } else {
                // Any result other than SQL state 08S01 is shown as a warning, including the
                // no-connection text. On 08S01 the same update is started again at once, with no
                // message.
                if (!resultado.equals("08S01")) {
                    MensagemAviso(resultado, "aviso");
                    entregasAdapter.notifyDataSetChanged();
                } else {
                    new ConfirmaEntrega().execute("");
                }
            }
        }
    }

    /**
     * Writes the current position and a server time stamp to the entregador's tb_entregadores row.
     * Failures are not shown.
     */
    private class AtualizaLocalizacaoEntregador extends AsyncTask<String, String, String> {
        String tipo, mensagem = "";
        boolean isSuccess = false;

        @Override
        protected String doInBackground(String... strings) {
            // Registra toda modificação da localização do entregador
            try {
                if (!statusConexao) {
                    isSuccess = false;
                } else {
                    String query = "UPDATE tb_entregadores SET latitude = " + latitudeEntregador + ", longitude = " + longitudeEntregador +
                            ", data_localizacao = CONVERT_TZ(NOW(), @@session.time_zone, '-03:00') WHERE id_entregador = " + VarC.idEntregador;
                    VarC.con.createStatement().execute(query);
                    isSuccess = true;
                }
            } catch (SQLException e) {
                tipo = "erroCatch";
                mensagem = "" + e.getSQLState();
                isSuccess = false;
            } catch (Exception e) {
                tipo = "erroCatch";
                mensagem = e.getLocalizedMessage();
                isSuccess = false;
            }
            return mensagem;
        }

        @Override
        protected void onPostExecute(String resultado) {
            if (isSuccess) {
                Log.i("location", "Entregador atualizado " + latitudeEntregador + "-" + longitudeEntregador);
            }
        }
    }

    /**
     * Records an incident for the swiped stop: status Incidente, with the typed reason bound as
     * status_msg through a PreparedStatement, plus the same data_alteracao update as
     * ConfirmaEntrega. onPostExecute follows the same restart, reload and 08S01 retry rules.
     */
    private class PausaEntrega extends AsyncTask<String, String, String> {

        String mensagem = "";
        boolean isSuccess = false;
        String tipo = "";

        @Override
        protected void onPreExecute() {
            // Unlike ConfirmaEntrega, this does not remove the refresh callback. On a retry
            // started from onPostExecute, polling therefore keeps running during the write.
            progressDialog.setMessage("Adicionando Incidente.");
            progressDialog.setCancelable(false);
            progressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                if (!statusConexao) {
                    isSuccess = false;
                    mensagem = "Erro ao registrar incidente, sem conexão com o servidor";
                    tipo = "erroConexao";
                } else {
                    String updateSQL = "UPDATE tb_entregas SET status = 'Incidente', status_msg = ?, data_entrega = CONVERT_TZ(NOW(), @@session.time_zone, '-03:00') WHERE id_rota_pos = ?";
                    PreparedStatement statement = VarC.con.prepareStatement(updateSQL);
                    statement.setString(1, msgIncidente);
                    statement.setString(2, idRotaPosRecuperada);
                    statement.execute();
                    updateSQL = "UPDATE tb_rotas SET data_alteracao = CONVERT_TZ(NOW(), @@session.time_zone, '-03:00') WHERE id_rota = '" +
                            VarC.idRota + "'";
                    VarC.con.createStatement().execute(updateSQL);
                    isSuccess = true;
                }
            } catch (SQLException e) {
                tipo = "erroCatch";
                mensagem = "" + e.getSQLState();
                isSuccess = false;
            } catch (Exception e) {
                tipo = "erroCatch";
                mensagem = e.getLocalizedMessage();
                isSuccess = false;
            }
            return mensagem;
        }

        @Override
        protected void onPostExecute(String resultado) {
            refresh();
            progressDialog.cancel();
            if (isSuccess) {
                entregasList.clear();
                new CarregaOrdemEntrega().execute("");
            } else {
                if (!resultado.equals("08S01")) {
                    MensagemAviso(resultado, "aviso");
                    entregasAdapter.notifyDataSetChanged();
                } else {
                    new PausaEntrega().execute("");
                }
            }
        }
    }

    /**
     * Loads every stop of VarC.idRota in ordem order and builds one Entregas per matching row.
     * Points without an id_venda are looked up in tb_filiais; the others are looked up in
     * tb_vendas, joined to clients and branches. Items are gathered in lista during the background
     * step and copied into entregasList only in onPostExecute, on the main thread.
     */
    private class CarregaOrdemEntrega extends AsyncTask<String, String, String> {

        int codErro;
        String mensagem = "";
        String msgTipo = "";
        boolean isSuccess = false;
        ArrayList<Entregas> lista = new ArrayList<>();

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Recuperando pontos de parada.");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The list is emptied before loading, so no stops are shown while the task runs, and
            // the list stays empty after a connection error.
            entregasList.clear();
            entregasAdapter.notifyDataSetChanged();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                if (!statusConexao) {
                    isSuccess = false;
                    msgTipo = "erroConexao";
                } else {

                    String queryOrdemEntregaSQL = "SELECT * FROM tb_rotas_pos as rt LEFT JOIN tb_entregas as e ON (e.id_rota_pos = rt.id_rota_pos) WHERE rt.id_rota = " + VarC.idRota +
                            " ORDER BY ordem ASC";

                    ResultSet resultSetPontos = VarC.con.createStatement().executeQuery(queryOrdemEntregaSQL);
                    // Counting rows with last() and getRow() requires a scrollable result set; on
                    // a forward-only one, last() throws and control goes to the catch below.
                    // getRow() returns 0 when there are no rows.
                    resultSetPontos.last();

                    if (resultSetPontos.getRow() > 0) {

                        resultSetPontos.first();

                        do {
                            String idRotaPos = resultSetPontos.getString("id_rota_pos");

                            // Se não existe venda, então atribui a Filial
                            if (resultSetPontos.getString("id_venda") == null) {

                                // É uma filial
                                String idFilial = resultSetPontos.getString("id_filial");
                                String status_filial = resultSetPontos.getString("status");

                                // One Entregas is added for each matching tb_filiais row, and all
                                // of them share this point's id and status.
                                String queryFilial = "SELECT * FROM tb_filiais WHERE id_filial = '" + idFilial + "'";

                                ResultSet rsFilial = VarC.con.createStatement().executeQuery(queryFilial);
                                rsFilial.last();

                                if (rsFilial.getRow() > 0) {

                                    rsFilial.first();

                                    do {
                                        Entregas entregas = new Entregas();
                                        entregas.setIdRotaPos(idRotaPos);
                                        entregas.setTipo("Filial");
                                        entregas.setCodVenda("");
                                        entregas.setStatus(status_filial);
                                        entregas.setNomeCliente(rsFilial.getString("razao_social"));
                                        entregas.setEndereco(rsFilial.getString("endereco"));
                                        entregas.setNumero(rsFilial.getString("numero"));
                                        entregas.setBairro(rsFilial.getString("bairro"));
                                        entregas.setCidade(rsFilial.getString("cidade"));
                                        entregas.setComplemento(rsFilial.getString("complemento"));
                                        entregas.setLatitude(rsFilial.getDouble("latitude"));
                                        entregas.setLongitude(rsFilial.getDouble("longitude"));
                                        lista.add(entregas);

                                    } while (rsFilial.next());
                                    isSuccess = true;
                                } else {
                                    // The loop continues after this message, so later points are
                                    // still loaded.
                                    mensagem = "Ordem de entrega sem nenhuma filial, verifique com administrador sua rota.";
                                    msgTipo = "aviso";
                                }
                            } else {
                                // É uma venda

                                String idVenda = resultSetPontos.getString("id_venda");
                                String status_venda = resultSetPontos.getString("status");

                                String queryVendaSQL = "SELECT v.*, e.*, c.*, f.id_filial, f.cod_filial, f.apelido, f.cor FROM tb_vendas as v " +
                                        "LEFT JOIN tb_entregas as e ON (e.id_venda = v.id_venda) " +
                                        "LEFT JOIN tb_clientes as c ON (c.cod_cliente = v.cod_cliente) " +
                                        "LEFT JOIN tb_filiais as f ON (f.cod_filial = v.cod_filial) WHERE v.id_venda = '" + idVenda + "'";

                                ResultSet rsVenda = VarC.con.createStatement().executeQuery(queryVendaSQL);
                                rsVenda.last();

                                if (rsVenda.getRow() > 0) {

                                    rsVenda.first();

                                    do {

                                        Entregas entregas = new Entregas();
                                        entregas.setIdRotaPos(idRotaPos);
                                        entregas.setTipo("Venda");
                                        entregas.setCodVenda(idVenda);
                                        entregas.setStatus(status_venda);
                                        entregas.setIdVenda(rsVenda.getString("id_venda"));
                                        entregas.setNomeCliente(rsVenda.getString("nome_cliente"));
                                        entregas.setEndereco(rsVenda.getString("endereco"));
                                        entregas.setNumero(rsVenda.getString("numero"));
                                        entregas.setBairro(rsVenda.getString("bairro"));
                                        entregas.setCidade(rsVenda.getString("cidade"));
                                        entregas.setComplemento(rsVenda.getString("complemento"));
                                        entregas.setLatitude(rsVenda.getDouble("latitude"));
                                        entregas.setLongitude(rsVenda.getDouble("longitude"));
                                        lista.add(entregas);

                                        Log.e("teste", lista.toString());

                                    } while (rsVenda.next());
                                    isSuccess = true;
                                } else {
                                    mensagem = "Rota sem nenhuma entrega, entre em contato com o Administrador";
                                    msgTipo = "aviso";
                                }
                            }

                        } while (resultSetPontos.next());
                        // Success requires that no point set a message. For example, with three
                        // points where the second sale is missing, lista holds the first and
                        // third, isSuccess is false, and the warning appears after those two are
                        // shown.
                        isSuccess = msgTipo.equals("");
                    } else {
                        mensagem = "Ordem de entrega vazia, entre em contato com seu Administrador.";
                        // With semResultado, MensagemAviso shows the text without sending the user
                        // to login.
                        msgTipo = "semResultado";
                    }

                }
            } catch (SQLException e) {
                isSuccess = false;
                codErro = e.getErrorCode();
                mensagem = "CarregaOrdemEntrega " + e.getLocalizedMessage();
                msgTipo = "aviso";
            } catch (Exception e) {
                isSuccess = false;
                mensagem = "CarregaOrdemEntrega " + e.getLocalizedMessage();
                msgTipo = "aviso";
            }
            // Returns null; onPostExecute reads the task's fields instead of its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String resultado) {
            progressDialog.cancel();
            // Partial results are shown even when the load failed.
            entregasList.addAll(lista);
            entregasAdapter.notifyDataSetChanged();
            // Polling restarts only while the activity is flagged active.
            if (VarC.statusActivity) {
                refresh();
            }

            if (!isSuccess) {
                // Connection errors are not shown here, because the only code that sets
                // statusConexao false, in Reconnect, also shows the error banner.
                if (!msgTipo.equals("erroConexao")) {
                    MensagemAviso(mensagem, msgTipo);
                }
            } else {
                // A successful load enables the map switch, and redraws the map if it is on.
                switchMapa.setClickable(true);
                if (statusMapa) {
                    mapFragment.getMapAsync(EntregasActivity.this::onMapReady);
                }
            }
        }
    }

    /**
     * Finds the entregador's open route. Exactly one row makes the route active and stores its id
     * in VarC.idRota; zero rows or several rows mean there is no active route. Runs after each
     * successful Reconnect.
     */
    private class CarregaRotaAtiva extends AsyncTask<String, String, String> {

        String mensagem = "";
        String tipo = "";
        boolean isSuccess = false, statusRota = false;

        @Override
        protected String doInBackground(String... strings) {
            try {
                if (!statusConexao) {
                    isSuccess = false;
                    tipo = "erroConexao";
                } else {
                    // A route counts as open when data_inicio is set and data_fechamento is null.
                    String query = "SELECT * FROM tb_rotas WHERE id_entregador = '" + VarC.idEntregador + "' AND data_fechamento IS NULL AND data_inicio IS NOT NULL";
                    Statement statement = VarC.con.createStatement();
                    ResultSet result = statement.executeQuery(query);
                    result.last();
                    if (result.getRow() == 1) {
                        result.first();
                        do {
                            VarC.idRota = result.getString("id_rota");
                            // This loop body runs once, because exactly one row was found.
                            dataInicioRota = result.getDate("data_inicio");
                            dataAlteracaoAtual = result.getTimestamp("data_alteracao");
                        } while (result.next());
                        isSuccess = true;
                        statusRota = true;
                    } else {
                        // Having no route still counts as success. onPostExecute then empties the
                        // list and disables the map switch without showing a dialog.
                        isSuccess = true;
                        statusRota = false;
                        tipo = "semRotaAtiva";
                        mensagem = "Nenhuma Ordem de entrega Aberta em seu nome.";
                    }
                    statement.close();
                }
            } catch (SQLException e) {
                isSuccess = false;
                tipo = "aviso";
                mensagem = "CarregaBalancoEfetuado " + e.getMessage();
            } catch (Exception e) {
                isSuccess = false;
                tipo = "aviso";
                mensagem = "CarregaBalancoEfetuado " + e.getMessage();
            }
            return mensagem;
        }

        @Override
        protected void onPostExecute(String resultado) {
            if (!isSuccess) {
                // Resetting the previous time stamp makes the next successful poll reload the
                // stops.
                dataAlteracaoAnterior = null;
                if (!tipo.equals("erroConexao")) {
                    MensagemAviso(resultado, tipo);
                }
            } else {
                if (statusRota) {
                    // Só recarrega a ordem de entrega se a data de alteração da rota mudou
                    VarC.rotaAtiva = true;
                    // Example: on the first poll the previous value is null, so the stops load. A
                    // later poll with the same time stamp does nothing. After a confirmation
                    // updates data_alteracao, the values differ and the stops load again. The
                    // header texts are only rewritten on such a change.
                    if (!dataAlteracaoAtual.equals(dataAlteracaoAnterior)) {
                        dataAlteracaoAnterior = dataAlteracaoAtual;
                        textIdRota.setText("Ordem de entrega: " + VarC.idRota);
                        textDataInicioRota.setText("Data de inicio: " + dataInicioRota.toString());
                        new CarregaOrdemEntrega().execute("");
                    }
                } else {
                    // Clearing the previous time stamp means a route opened later is loaded on its
                    // first poll.
                    VarC.rotaAtiva = false;
                    entregasList.clear();
                    entregasAdapter.notifyDataSetChanged();
                    dataAlteracaoAnterior = null;
                    switchMapa.setClickable(false);
                }
            }
        }
    }

    /**
     * Connection probe that gates each polling cycle. Success hides the error banner and starts
     * CarregaRotaAtiva; failure leaves the route and list as they are.
     */
    private class Reconnect extends AsyncTask<String, String, String> {

        boolean isSuccess = false;
        String tipo = "";
        String mensagem = "";

        @Override
        protected void onPreExecute() {
            handler.removeCallbacks(refresh);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // verifica se a conexão esta ok
                Statement statement = VarC.con.createStatement();
                // A minimal query fails as soon as VarC.con cannot be used, and a null connection
                // is caught by the generic catch.
                statement.execute("SELECT CURDATE()");
                statement.close();
                isSuccess = true;
            } catch (SQLException e) {
                tipo = "erroCatch";
                mensagem = "" + e.getSQLState();
                isSuccess = false;
            } catch (Exception e) {
                tipo = "erroCatch";
                mensagem = e.getLocalizedMessage();
                isSuccess = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resultado) {
            if (isSuccess) {
                //Executa carregamento da rota ativa.
                statusConexao = true;
                textErroConexao.setVisibility(View.GONE);
                new CarregaRotaAtiva().execute("");
            } else {
                // SQL state 08S01 changes neither the flag nor the banner. Any other failure marks
                // the connection as down, which makes the database tasks skip their work.
                if (!mensagem.equals("08S01")) {
                    statusConexao = false;
                    textErroConexao.setVisibility(View.VISIBLE);
                }
                // tried again at the next refresh, not at once
                handler.postDelayed(refresh, 20000);
            }
        }
    }

    /**
     * Checks that the unique_id stored for VarC.usuario still equals VarC.uniqueIdAtual, and ends
     * the session when it does not. Each polling run starts it right after Reconnect.
     */
    private class VerificaUniqueId extends AsyncTask<String, String, String> {
        String mensagem = "";
        boolean isSuccess = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // When exec is false, a closed connection is not reported here; the query below
                // runs and its failure ends in the catch.
                if ((VarC.con.isClosed() && exec)) {
                    mensagem = "Falha ao abrir banco de dados.";
                    isSuccess = false;
                } else {
                    // Sets the connection flag true before the query, whatever Reconnect found.
                    statusConexao = true;
                    exec = true;
                    String query = " select unique_id FROM tb_usuarios WHERE usuario = ?";
                    PreparedStatement statement = VarC.con.prepareStatement(query);
                    statement.setString(1, String.valueOf(VarC.usuario));
                    ResultSet result = statement.executeQuery();
                    result.last();
                    // Only exactly one matching user counts as success; zero or several leave the
                    // session as it is.
                    if (result.getRow() == 1) {
                        result.first();
                        do {
                            uniqueId = result.getString("unique_id");
                        } while (result.next());
                        isSuccess = true;
                    } else {
                        mensagem = "Usuario não encontrado";
                        isSuccess = false;
                    }
                    statement.close();
                }
            } catch (Exception e) {
                isSuccess = false;
                mensagem = "VerificaUniqueID " + e.getMessage();
            }
            return mensagem;
        }

        @Override
        protected void onPostExecute(String resultado) {
            // Verifica se o usuario que esta logado esta conectado, se não volta para login.
            if (isSuccess) {
                // On a mismatch, polling stops, the location service is stopped, LoginActivity
                // opens, and finishAffinity finishes this activity together with the ones below it
                // that share its affinity. A failed query changes nothing.
                if (!VarC.uniqueIdAtual.equals(uniqueId)) {
                    handler.removeCallbacks(refresh);
                    Intent intent = new Intent(EntregasActivity.this, LocationUpdatesService.class);
                    stopService(intent);
                    startActivity(new Intent(EntregasActivity.this, LoginActivity.class));
                    finishAffinity();
                }
            }
            // Cleared after every result, so the next check starts with exec false.
            exec = false;
        }
    }
}
