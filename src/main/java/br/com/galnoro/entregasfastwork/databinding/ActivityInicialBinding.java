/*
 * Binds the activity_inicial layout: a LinearLayout root holding the progress bar progressApi and
 * the text view textVerificacao. Both inflate methods end in bind, which looks up each child by id
 * in that order. The first child not found makes bind throw a NullPointerException naming that id.
 */
package br.com.galnoro.entregasfastwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galnoro.entregasfastwork.R;

public final class ActivityInicialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressApi;

  @NonNull
  public final TextView textVerificacao;

  private ActivityInicialBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressApi,
      @NonNull TextView textVerificacao) {
    this.rootView = rootView;
    this.progressApi = progressApi;
    this.textVerificacao = textVerificacao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInicialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInicialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only lends layout params; the root is added afterwards
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inicial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInicialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id searched last, so after a break the message names that view, e.g.
    // package:id/textVerificacao when only that view is absent.
    missingId: {
      id = R.id.progressApi;
      ProgressBar progressApi = ViewBindings.findChildViewById(rootView, id);
      if (progressApi == null) {
        break missingId;
      }

      id = R.id.textVerificacao;
      TextView textVerificacao = ViewBindings.findChildViewById(rootView, id);
      if (textVerificacao == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityInicialBinding((LinearLayout) rootView, progressApi, textVerificacao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
