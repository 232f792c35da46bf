/*
 * Binds the views of the activity_servico layout to typed fields. inflate builds the view tree
 * from that layout and always finishes in bind. bind finds two buttons, two text fields, an image
 * and two text views by id, then stores them with the ConstraintLayout root in one holder. Callers
 * with an already inflated tree can call bind directly and get the same checks. A tree lacking any
 * of the seven ids fails with an exception naming the first id not found.
 */
package br.com.galnoro.entregasfastwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galnoro.entregasfastwork.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life and holds no other state.
 */
public final class ActivityServicoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelarServico;

  @NonNull
  public final Button btnFecharServico;

  @NonNull
  public final EditText editSenhaServico;

  @NonNull
  public final EditText editUsuarioServico;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textMensagemServico;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which has already checked each view for null before
   * calling here.
   */
  private ActivityServicoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelarServico, @NonNull Button btnFecharServico,
      @NonNull EditText editSenhaServico, @NonNull EditText editUsuarioServico,
      @NonNull ImageView imageView3, @NonNull TextView textMensagemServico,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnCancelarServico = btnCancelarServico;
    this.btnFecharServico = btnFecharServico;
    this.editSenhaServico = editSenhaServico;
    this.editUsuarioServico = editUsuarioServico;
    this.imageView3 = imageView3;
    this.textMensagemServico = textMensagemServico;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached, and the inflater has no container from which
    // to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // it detached. Attaching happens just below when requested, so calling with attachToParent
    // true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_servico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      // Lookups run in field order and the block is left at the first null, so views after a
      // missing one are never searched.
      id = R.id.btnCancelarServico;
      Button btnCancelarServico = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarServico == null) {
        break missingId;
      }

      id = R.id.btnFecharServico;
      Button btnFecharServico = ViewBindings.findChildViewById(rootView, id);
      if (btnFecharServico == null) {
        break missingId;
      }

      id = R.id.editSenhaServico;
      EditText editSenhaServico = ViewBindings.findChildViewById(rootView, id);
      if (editSenhaServico == null) {
        break missingId;
      }

      id = R.id.editUsuarioServico;
      EditText editUsuarioServico = ViewBindings.findChildViewById(rootView, id);
      if (editUsuarioServico == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textMensagemServico;
      TextView textMensagemServico = ViewBindings.findChildViewById(rootView, id);
      if (textMensagemServico == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the given tree's root to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityServicoBinding((ConstraintLayout) rootView, btnCancelarServico,
          btnFecharServico, editSenhaServico, editUsuarioServico, imageView3, textMensagemServico,
          textView);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, if
    // btnFecharServico and textView are both absent, id is R.id.btnFecharServico and only that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
