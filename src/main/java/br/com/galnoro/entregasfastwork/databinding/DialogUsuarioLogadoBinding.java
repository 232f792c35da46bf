/*
 * Binds the dialog_usuario_logado layout: two buttons and one text view under a ConstraintLayout
 * root. Both inflate overloads end in bind, which resolves the three views by id in a fixed order.
 * It either stores them with the root in final public fields or throws, naming the first id not
 * found.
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

public final class DialogUsuarioLogadoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCancelar;

  @NonNull
  public final Button btnDialogFechar;

  @NonNull
  public final TextView textRodape2;

  /**
   * Reached only from bind once all three views are known to be present.
   */
  private DialogUsuarioLogadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogCancelar, @NonNull Button btnDialogFechar,
      @NonNull TextView textRodape2) {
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
  public static DialogUsuarioLogadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsuarioLogadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can build layout params while the root stays
    // detached. The explicit addView below does the attaching, and it throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.dialog_usuario_logado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsuarioLogadoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      // The same three ids are looked up by DialogSairBinding. Only the layout inflated differs,
      // so bind accepts a tree from either layout as long as its root is a ConstraintLayout.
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

      // The given tree must have a ConstraintLayout at its root, or this cast throws
      // ClassCastException.
      return new DialogUsuarioLogadoBinding((ConstraintLayout) rootView, btnDialogCancelar,
          btnDialogFechar, textRodape2);
    }
    // Runs only after a break. The name comes from the id of the first failed lookup, e.g.
    // textRodape2 when both buttons were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
