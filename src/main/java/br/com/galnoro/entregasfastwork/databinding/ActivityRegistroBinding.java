/*
 * Binds the activity_registro layout: a LinearLayout root with the button btnRegistrar, the
 * EditText fields editCnpj and editSenha, and the progress bar pBarRegistro. Both inflate methods
 * end in bind, which finds the four children in that order and throws a NullPointerException
 * naming the first id that is absent.
 */
package br.com.galnoro.entregasfastwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galnoro.entregasfastwork.R;

public final class ActivityRegistroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegistrar;

  @NonNull
  public final EditText editCnpj;

  @NonNull
  public final EditText editSenha;

  @NonNull
  public final ProgressBar pBarRegistro;

  private ActivityRegistroBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegistrar,
      @NonNull EditText editCnpj, @NonNull EditText editSenha, @NonNull ProgressBar pBarRegistro) {
    this.rootView = rootView;
    this.btnRegistrar = btnRegistrar;
    this.editCnpj = editCnpj;
    this.editSenha = editSenha;
    this.pBarRegistro = pBarRegistro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent lends only layout params; attachToParent true then adds
    // the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_registro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: a layout lacking both editSenha and pBarRegistro reports only editSenha, as a name
    // of the form package:id/editSenha, because id still holds the last id searched.
    missingId: {
      id = R.id.btnRegistrar;
      Button btnRegistrar = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrar == null) {
        break missingId;
      }

      id = R.id.editCnpj;
      EditText editCnpj = ViewBindings.findChildViewById(rootView, id);
      if (editCnpj == null) {
        break missingId;
      }

      id = R.id.editSenha;
      EditText editSenha = ViewBindings.findChildViewById(rootView, id);
      if (editSenha == null) {
        break missingId;
      }

      id = R.id.pBarRegistro;
      ProgressBar pBarRegistro = ViewBindings.findChildViewById(rootView, id);
      if (pBarRegistro == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityRegistroBinding((LinearLayout) rootView, btnRegistrar, editCnpj, editSenha,
          pBarRegistro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
