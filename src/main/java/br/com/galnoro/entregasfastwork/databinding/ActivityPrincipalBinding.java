/*
 * Binds the activity_principal layout that PrincipalActivity shows: a LinearLayout root with 13
 * typed children. These are three buttons, two card views, a progress bar, a RecyclerView and six
 * text views. bind looks them up in field order and throws a NullPointerException naming the first
 * id it cannot find. One absent view therefore fails the whole screen when the binding is first
 * inflated. The map is not among them: PrincipalActivity finds its SupportMapFragment under
 * R.id.mapPrincipal through the fragment manager.
 */
package br.com.galnoro.entregasfastwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galnoro.entregasfastwork.R;

public final class ActivityPrincipalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * PrincipalActivity reads the last known location when this is tapped and passes it to
   * LocalizacaoSemGps.
   */
  @NonNull
  public final Button btnConfirmarEntrega;

  /**
   * Opens the non-cancelable incident dialog for the stop held in entregaAtual.
   */
  @NonNull
  public final Button btnIncidenteEntrega;

  /**
   * Runs RecarregarRota for the activity.
   */
  @NonNull
  public final Button btnVoltarLista;

  /**
   * abrirDetalhes makes this card visible and sets cardViewListaEntregas to GONE, so the details
   * take the list's space.
   */
  @NonNull
  public final CardView cardViewDetalhesEntrega;

  @NonNull
  public final CardView cardViewListaEntregas;

  @NonNull
  public final TextView dataLiberacaoPrincipal;

  @NonNull
  public final TextView nomeEntregadorPrincipal;

  /**
   * Made visible just before a confirmation or an incident is sent in the background.
   */
  @NonNull
  public final ProgressBar progressPrincipal;

  @NonNull
  public final TextView rotaPrincipal;

  /**
   * Given a LinearLayoutManager and the EntregaAdapter in onCreate; each row is one stop of the
   * route.
   */
  @NonNull
  public final RecyclerView rvEntregasPrincipal;

  /**
   * abrirDetalhes writes the chosen stop's client name here, and into textEnderecoDetalhes the
   * address as endereco, numero - bairro, cidade.
   */
  @NonNull
  public final TextView textClienteDetalhes;

  @NonNull
  public final TextView textEnderecoDetalhes;

  @NonNull
  public final TextView textErroConexaoPrincipal;

  private ActivityPrincipalBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmarEntrega, @NonNull Button btnIncidenteEntrega,
      @NonNull Button btnVoltarLista, @NonNull CardView cardViewDetalhesEntrega,
      @NonNull CardView cardViewListaEntregas, @NonNull TextView dataLiberacaoPrincipal,
      @NonNull TextView nomeEntregadorPrincipal, @NonNull ProgressBar progressPrincipal,
      @NonNull TextView rotaPrincipal, @NonNull RecyclerView rvEntregasPrincipal,
      @NonNull TextView textClienteDetalhes, @NonNull TextView textEnderecoDetalhes,
      @NonNull TextView textErroConexaoPrincipal) {
    this.rootView = rootView;
    this.btnConfirmarEntrega = btnConfirmarEntrega;
    this.btnIncidenteEntrega = btnIncidenteEntrega;
    this.btnVoltarLista = btnVoltarLista;
    this.cardViewDetalhesEntrega = cardViewDetalhesEntrega;
    this.cardViewListaEntregas = cardViewListaEntregas;
    this.dataLiberacaoPrincipal = dataLiberacaoPrincipal;
    this.nomeEntregadorPrincipal = nomeEntregadorPrincipal;
    this.progressPrincipal = progressPrincipal;
    this.rotaPrincipal = rotaPrincipal;
    this.rvEntregasPrincipal = rvEntregasPrincipal;
    this.textClienteDetalhes = textClienteDetalhes;
    this.textEnderecoDetalhes = textEnderecoDetalhes;
    this.textErroConexaoPrincipal = textErroConexaoPrincipal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflater; attaching happens by addView, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id trails the lookup, so the exception names the view that stopped it. Example: with
    // rotaPrincipal and textErroConexaoPrincipal both absent, only rotaPrincipal is reported,
    // since it comes first.
    missingId: {
      id = R.id.btnConfirmarEntrega;
      Button btnConfirmarEntrega = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmarEntrega == null) {
        break missingId;
      }

      id = R.id.btnIncidenteEntrega;
      Button btnIncidenteEntrega = ViewBindings.findChildViewById(rootView, id);
      if (btnIncidenteEntrega == null) {
        break missingId;
      }

      id = R.id.btnVoltarLista;
      Button btnVoltarLista = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltarLista == null) {
        break missingId;
      }

      id = R.id.cardViewDetalhesEntrega;
      CardView cardViewDetalhesEntrega = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDetalhesEntrega == null) {
        break missingId;
      }

      id = R.id.cardViewListaEntregas;
      CardView cardViewListaEntregas = ViewBindings.findChildViewById(rootView, id);
      if (cardViewListaEntregas == null) {
        break missingId;
      }

      id = R.id.dataLiberacaoPrincipal;
      TextView dataLiberacaoPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (dataLiberacaoPrincipal == null) {
        break missingId;
      }

      id = R.id.nomeEntregadorPrincipal;
      TextView nomeEntregadorPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (nomeEntregadorPrincipal == null) {
        break missingId;
      }

      id = R.id.progressPrincipal;
      ProgressBar progressPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (progressPrincipal == null) {
        break missingId;
      }

      id = R.id.rotaPrincipal;
      TextView rotaPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (rotaPrincipal == null) {
        break missingId;
      }

      id = R.id.rvEntregasPrincipal;
      RecyclerView rvEntregasPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (rvEntregasPrincipal == null) {
        break missingId;
      }

      id = R.id.textClienteDetalhes;
      TextView textClienteDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (textClienteDetalhes == null) {
        break missingId;
      }

      id = R.id.textEnderecoDetalhes;
      TextView textEnderecoDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (textEnderecoDetalhes == null) {
        break missingId;
      }

      id = R.id.textErroConexaoPrincipal;
      TextView textErroConexaoPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textErroConexaoPrincipal == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException instead of the NullPointerException below.
      return new ActivityPrincipalBinding((LinearLayout) rootView, btnConfirmarEntrega,
          btnIncidenteEntrega, btnVoltarLista, cardViewDetalhesEntrega, cardViewListaEntregas,
          dataLiberacaoPrincipal, nomeEntregadorPrincipal, progressPrincipal, rotaPrincipal,
          rvEntregasPrincipal, textClienteDetalhes, textEnderecoDetalhes, textErroConexaoPrincipal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
