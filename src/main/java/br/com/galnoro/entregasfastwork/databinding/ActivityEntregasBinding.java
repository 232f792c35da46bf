/*
 * Binds the views of the activity_entregas layout into typed final fields. inflate creates the
 * layout and hands it to bind. bind takes the root itself as activityMain, then looks up ten child
 * views by ID in order. When a lookup returns null, the failing ID is left in id so the exception
 * can name it. A binding exists only when all ten are found.
 */
package br.com.galnoro.entregasfastwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.galnoro.entregasfastwork.R;

public final class ActivityEntregasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root and does not look it up.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView rvEntregas;

  @NonNull
  public final Switch switchMapa;

  @NonNull
  public final TextView textBarras;

  @NonNull
  public final TextView textDataInicioRota;

  @NonNull
  public final TextView textErroConexao;

  @NonNull
  public final TextView textIdRota;

  @NonNull
  public final TextView versaoApp;

  private ActivityEntregasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ConstraintLayout constraint,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView2,
      @NonNull RecyclerView rvEntregas, @NonNull Switch switchMapa, @NonNull TextView textBarras,
      @NonNull TextView textDataInicioRota, @NonNull TextView textErroConexao,
      @NonNull TextView textIdRota, @NonNull TextView versaoApp) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.constraint = constraint;
    this.constraintLayout = constraintLayout;
    this.imageView2 = imageView2;
    this.rvEntregas = rvEntregas;
    this.switchMapa = switchMapa;
    this.textBarras = textBarras;
    this.textDataInicioRota = textDataInicioRota;
    this.textErroConexao = textErroConexao;
    this.textIdRota = textIdRota;
    this.versaoApp = versaoApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root, which is also the activityMain field.
    return rootView;
  }

  @NonNull
  public static ActivityEntregasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntregasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With attachToParent true the view is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_entregas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntregasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ConstraintLayout activityMain = (ConstraintLayout) rootView;

    // activityMain is cast from the root before this block. A root of another type therefore fails
    // with ClassCastException before any child ID is checked.
    int id;
    missingId: {
      // The ID is set before each lookup. For example, if rvEntregas is absent, the break leaves
      // id equal to R.id.rvEntregas after constraint, constraintLayout and imageView2 were found.
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rvEntregas;
      RecyclerView rvEntregas = ViewBindings.findChildViewById(rootView, id);
      if (rvEntregas == null) {
        break missingId;
      }

      id = R.id.switchMapa;
      Switch switchMapa = ViewBindings.findChildViewById(rootView, id);
      if (switchMapa == null) {
        break missingId;
      }

      id = R.id.textBarras;
      TextView textBarras = ViewBindings.findChildViewById(rootView, id);
      if (textBarras == null) {
        break missingId;
      }

      id = R.id.textDataInicioRota;
      TextView textDataInicioRota = ViewBindings.findChildViewById(rootView, id);
      if (textDataInicioRota == null) {
        break missingId;
      }

      id = R.id.textErroConexao;
      TextView textErroConexao = ViewBindings.findChildViewById(rootView, id);
      if (textErroConexao == null) {
        break missingId;
      }

      id = R.id.textIdRota;
      TextView textIdRota = ViewBindings.findChildViewById(rootView, id);
      if (textIdRota == null) {
        break missingId;
      }

      id = R.id.versaoApp;
      TextView versaoApp = ViewBindings.findChildViewById(rootView, id);
      if (versaoApp == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as activityMain.
      return new ActivityEntregasBinding((ConstraintLayout) rootView, activityMain, constraint,
          constraintLayout, imageView2, rvEntregas, switchMapa, textBarras, textDataInicioRota,
          textErroConexao, textIdRota, versaoApp);
    }
    // Reached only through a break; the resource name of the missing ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
