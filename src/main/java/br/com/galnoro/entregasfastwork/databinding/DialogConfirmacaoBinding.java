/*
 * Binds the views of the dialog_confirmacao layout: two buttons and three text views under a
 * ConstraintLayout root. inflate creates the tree from that layout and hands it to bind. bind
 * looks each view up by id and stops at the first one absent, throwing with its resource name.
 * Otherwise it wraps the views and the root in a holder whose public fields never change after
 * construction.
 */
package br.com.galnoro.entregasfastwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galnoro.entregasfastwork.R;

public final class DialogConfirmacaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCancelar;

  @NonNull
  public final Button btnDialogFechar;

  @NonNull
  public final TextView textEnderecoCliente;

  @NonNull
  public final TextView textNomeCliente;

  @NonNull
  public final TextView textRodape2;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private DialogConfirmacaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogCancelar, @NonNull Button btnDialogFechar,
      @NonNull TextView textEnderecoCliente, @NonNull TextView textNomeCliente,
      @NonNull TextView textRodape2) {
    this.rootView = rootView;
    this.btnDialogCancelar = btnDialogCancelar;
    this.btnDialogFechar = btnDialogFechar;
    this.textEnderecoCliente = textEnderecoCliente;
    this.textNomeCliente = textNomeCliente;
    this.textRodape2 = textRodape2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params without adding
    // it. The addView below does the attaching only when asked, so attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.dialog_confirmacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmacaoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent.
      id = R.id.btnDialogCancelar;
      Button btnDialogCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancelar == null) {
        break missingId;
      }

      id = R.id.btnDialogFechar;
      Button btnDialogFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFechar == null) {
        break missingId;
      }

      id = R.id.textEnderecoCliente;
      TextView textEnderecoCliente = ViewBindings.findChildViewById(rootView, id);
      if (textEnderecoCliente == null) {
        break missingId;
      }

      id = R.id.textNomeCliente;
      TextView textNomeCliente = ViewBindings.findChildViewById(rootView, id);
      if (textNomeCliente == null) {
        break missingId;
      }

      id = R.id.textRodape2;
      TextView textRodape2 = ViewBindings.findChildViewById(rootView, id);
      if (textRodape2 == null) {
        break missingId;
      }

      // If the root of the given tree is not a ConstraintLayout, this cast throws
      // ClassCastException.
      return new DialogConfirmacaoBinding((ConstraintLayout) rootView, btnDialogCancelar,
          btnDialogFechar, textEnderecoCliente, textNomeCliente, textRodape2);
    }
    // getResourceName gives the full package:type/entry name for the id left by the failed lookup.
    // For example, a tree without textNomeCliente is reported under that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
