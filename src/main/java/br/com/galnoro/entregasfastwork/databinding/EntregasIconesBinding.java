/*
 * Binds the entregas_icones layout: six text views and one image view under a ConstraintLayout
 * root. inflate builds the tree from that layout and always finishes in bind. bind finds each view
 * by id in field order and throws, naming the first id it cannot find. Otherwise it returns a
 * holder whose public fields stay fixed. Apart from iconeLista, its ids match those
 * EntregasBinding uses.
 */
package br.com.galnoro.entregasfastwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galnoro.entregasfastwork.R;

public final class EntregasIconesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codigo;

  @NonNull
  public final TextView endereco;

  @NonNull
  public final ImageView iconeLista;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView textCliente;

  @NonNull
  public final TextView textCodigo;

  @NonNull
  public final TextView textEndereco;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private EntregasIconesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView codigo,
      @NonNull TextView endereco, @NonNull ImageView iconeLista, @NonNull TextView nome,
      @NonNull TextView textCliente, @NonNull TextView textCodigo, @NonNull TextView textEndereco) {
    this.rootView = rootView;
    this.codigo = codigo;
    this.endereco = endereco;
    this.iconeLista = iconeLista;
    this.nome = nome;
    this.textCliente = textCliente;
    this.textCodigo = textCodigo;
    this.textEndereco = textEndereco;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntregasIconesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntregasIconesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params. The root is added below when
    // attachToParent is true, which then needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.entregas_icones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntregasIconesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.codigo;
      TextView codigo = ViewBindings.findChildViewById(rootView, id);
      if (codigo == null) {
        break missingId;
      }

      id = R.id.endereco;
      TextView endereco = ViewBindings.findChildViewById(rootView, id);
      if (endereco == null) {
        break missingId;
      }

      // This lookup is what separates the layouts. An entregas tree passes the two lookups before
      // it, then fails here, and the error names iconeLista.
      id = R.id.iconeLista;
      ImageView iconeLista = ViewBindings.findChildViewById(rootView, id);
      if (iconeLista == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.textCliente;
      TextView textCliente = ViewBindings.findChildViewById(rootView, id);
      if (textCliente == null) {
        break missingId;
      }

      id = R.id.textCodigo;
      TextView textCodigo = ViewBindings.findChildViewById(rootView, id);
      if (textCodigo == null) {
        break missingId;
      }

      id = R.id.textEndereco;
      TextView textEndereco = ViewBindings.findChildViewById(rootView, id);
      if (textEndereco == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout as the root of the given tree; otherwise it throws
      // ClassCastException.
      return new EntregasIconesBinding((ConstraintLayout) rootView, codigo, endereco, iconeLista,
          nome, textCliente, textCodigo, textEndereco);
    }
    // Runs only after a break. id is the first failed lookup, so with codigo and iconeLista both
    // absent only codigo is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
