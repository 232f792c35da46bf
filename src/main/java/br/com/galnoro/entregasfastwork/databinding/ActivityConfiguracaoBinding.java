/*
 * Binds the views of the activity_configuracao layout into typed final fields, so callers need no
 * findViewById. inflate creates the layout and passes it to bind, which looks up twelve child
 * views by ID in a fixed order inside a labelled block. The first lookup that returns null breaks
 * out with its ID still in id, and that ID is turned into a resource name for the exception. The
 * binding is built only when every lookup succeeds, with the root cast to ConstraintLayout.
 */
package br.com.galnoro.entregasfastwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galnoro.entregasfastwork.R;

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class ActivityConfiguracaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child view with the same ID in the layout.
   */
  @NonNull
  public final Button btnRegistrarApp;

  @NonNull
  public final EditText editCnpj;

  @NonNull
  public final EditText editSenha;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imagemFwi;

  @NonNull
  public final ImageView imagemXtl;

  @NonNull
  public final ListView textAdapterFiliais;

  @NonNull
  public final TextView textRodape;

  @NonNull
  public final TextView textRodape1;

  @NonNull
  public final TextView textRodape2;

  @NonNull
  public final TextView textRodape3;

  @NonNull
  public final TextView textVersion;

  private ActivityConfiguracaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegistrarApp, @NonNull EditText editCnpj, @NonNull EditText editSenha,
      @NonNull ImageView imageView, @NonNull ImageView imagemFwi, @NonNull ImageView imagemXtl,
      @NonNull ListView textAdapterFiliais, @NonNull TextView textRodape,
      @NonNull TextView textRodape1, @NonNull TextView textRodape2, @NonNull TextView textRodape3,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.btnRegistrarApp = btnRegistrarApp;
    this.editCnpj = editCnpj;
    this.editSenha = editSenha;
    this.imageView = imageView;
    this.imagemFwi = imagemFwi;
    this.imagemXtl = imagemXtl;
    this.textAdapterFiliais = textAdapterFiliais;
    this.textRodape = textRodape;
    this.textRodape1 = textRodape1;
    this.textRodape2 = textRodape2;
    this.textRodape3 = textRodape3;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top view, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityConfiguracaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must place the returned root
    // itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguracaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the view
    // manually, so the inflated view is the layout root rather than the parent. A true
    // attachToParent therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_configuracao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguracaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming exactly the missing
    // view. For example, if editSenha is absent, id is R.id.editSenha and the two views before it
    // were found.
    missingId: {
      id = R.id.btnRegistrarApp;
      Button btnRegistrarApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrarApp == null) {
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imagemFwi;
      ImageView imagemFwi = ViewBindings.findChildViewById(rootView, id);
      if (imagemFwi == null) {
        break missingId;
      }

      id = R.id.imagemXtl;
      ImageView imagemXtl = ViewBindings.findChildViewById(rootView, id);
      if (imagemXtl == null) {
        break missingId;
      }

      id = R.id.textAdapterFiliais;
      ListView textAdapterFiliais = ViewBindings.findChildViewById(rootView, id);
      if (textAdapterFiliais == null) {
        break missingId;
      }

      id = R.id.textRodape;
      TextView textRodape = ViewBindings.findChildViewById(rootView, id);
      if (textRodape == null) {
        break missingId;
      }

      id = R.id.textRodape1;
      TextView textRodape1 = ViewBindings.findChildViewById(rootView, id);
      if (textRodape1 == null) {
        break missingId;
      }

      id = R.id.textRodape2;
      TextView textRodape2 = ViewBindings.findChildViewById(rootView, id);
      if (textRodape2 == null) {
        break missingId;
      }

      id = R.id.textRodape3;
      TextView textRodape3 = ViewBindings.findChildViewById(rootView, id);
      if (textRodape3 == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityConfiguracaoBinding((ConstraintLayout) rootView, btnRegistrarApp,
          editCnpj, editSenha, imageView, imagemFwi, imagemXtl, textAdapterFiliais, textRodape,
          textRodape1, textRodape2, textRodape3, textVersion);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
