/*
 * Binds the dialog_sair layout: two buttons and one text view under a ConstraintLayout root.
 * inflate creates the tree and then calls bind. bind finds the three views by id and either
 * returns a holder of final fields or throws, naming the first id it could not find. bind checks
 * ids only, so any tree holding these three ids under a ConstraintLayout root passes.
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

public final class DialogSairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCancelar;

  @NonNull
  public final Button btnDialogFechar;

  @NonNull
  public final TextView textRodape2;

  /**
   * Private. Values arrive from bind only after each lookup returned a view.
   */
  private DialogSairBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDialogCancelar,
      @NonNull Button btnDialogFechar, @NonNull TextView textRodape2) {
    this.rootView = rootView;
    this.btnDialogCancelar = btnDialogCancelar;
    this.btnDialogFechar = btnDialogFechar;
    this.textRodape2 = textRodape2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSairBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout params here. Attaching happens below when
    // attachToParent is true, which then requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_sair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSairBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      // These ids are the same R.id constants that DialogConfirmacaoBinding uses. A
      // dialog_confirmacao tree with a ConstraintLayout root would therefore also bind here
      // without error.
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

      id = R.id.textRodape2;
      TextView textRodape2 = ViewBindings.findChildViewById(rootView, id);
      if (textRodape2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before a binding is built.
      return new DialogSairBinding((ConstraintLayout) rootView, btnDialogCancelar, btnDialogFechar,
          textRodape2);
    }
    // id holds the lookup that broke out of the block. For example, if both buttons are missing,
    // only btnDialogCancelar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
