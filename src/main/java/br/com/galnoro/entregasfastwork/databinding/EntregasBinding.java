/*
 * Binds the entregas layout: six text views under a ConstraintLayout root. inflate builds the tree
 * from that layout and passes it to bind. bind resolves every view by id and stops at the first
 * one absent, throwing with that id's resource name. When all are found, they are stored with the
 * root in fields that never change.
 */
package br.com.galnoro.entregasfastwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galnoro.entregasfastwork.R;

public final class EntregasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codigo;

  @NonNull
  public final TextView endereco;

  @NonNull
  public final TextView nome;

  @NonNull
  public final TextView textCliente;

  @NonNull
  public final TextView textCodigo;

  @NonNull
  public final TextView textEndereco;

  /**
   * Private. bind is the only caller, and it passes only views it has found.
   */
  private EntregasBinding(@NonNull ConstraintLayout rootView, @NonNull TextView codigo,
      @NonNull TextView endereco, @NonNull TextView nome, @NonNull TextView textCliente,
      @NonNull TextView textCodigo, @NonNull TextView textEndereco) {
    this.rootView = rootView;
    this.codigo = codigo;
    this.endereco = endereco;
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
  public static EntregasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntregasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root without attaching it.
    // Attaching is done below only on request, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.entregas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntregasBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      // Lookups follow field order, and the first null leaves the block without searching the
      // rest.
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

      // The root must be a ConstraintLayout, or this cast throws. An entregas_icones tree also has
      // all six ids, so it binds here too, with its extra image left unused.
      return new EntregasBinding((ConstraintLayout) rootView, codigo, endereco, nome, textCliente,
          textCodigo, textEndereco);
    }
    // id is the failed lookup's id. For example, a tree missing nome and textCodigo reports only
    // nome, since textCodigo was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
