/*
 * Binds the activity_login layout: a LinearLayout root with the button btnLogarLogin, the EditText
 * fields editSenhaLogin and editUsuarioLogin, and the progress bar progressLogin.
 * inflate(inflater) is the three-argument form with no parent. Both forms end in bind, which
 * checks the four children in the order just listed and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogarLogin;

  @NonNull
  public final EditText editSenhaLogin;

  @NonNull
  public final EditText editUsuarioLogin;

  @NonNull
  public final ProgressBar progressLogin;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogarLogin,
      @NonNull EditText editSenhaLogin, @NonNull EditText editUsuarioLogin,
      @NonNull ProgressBar progressLogin) {
    this.rootView = rootView;
    this.btnLogarLogin = btnLogarLogin;
    this.editSenhaLogin = editSenhaLogin;
    this.editUsuarioLogin = editUsuarioLogin;
    this.progressLogin = progressLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent give only layout params; with attachToParent true the
    // root is added afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if both editSenhaLogin and progressLogin are absent, only editSenhaLogin is
    // reported, because the search stops at the first failure and id still holds that view's id.
    missingId: {
      id = R.id.btnLogarLogin;
      Button btnLogarLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogarLogin == null) {
        break missingId;
      }

      id = R.id.editSenhaLogin;
      EditText editSenhaLogin = ViewBindings.findChildViewById(rootView, id);
      if (editSenhaLogin == null) {
        break missingId;
      }

      id = R.id.editUsuarioLogin;
      EditText editUsuarioLogin = ViewBindings.findChildViewById(rootView, id);
      if (editUsuarioLogin == null) {
        break missingId;
      }

      id = R.id.progressLogin;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      // The cast needs activity_login's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogarLogin, editSenhaLogin,
          editUsuarioLogin, progressLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
