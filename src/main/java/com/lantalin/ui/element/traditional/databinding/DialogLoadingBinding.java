/*
 * Holds direct references to the loading dialog's root LinearLayout, its Lottie animation view and
 * its text view, so callers use them without repeated lookups. Both inflate overloads build the
 * view tree and hand it to bind, which resolves each child by id and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieAnimationView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of dialog_loading.xml, written in the style of the generated ones. */
public final class DialogLoadingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavDialogLoading;

  @NonNull
  public final TextView tvDialogLoading;

  /**
   * Private, so every instance comes from bind, which has already checked that each reference is
   * non-null.
   */
  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lavDialogLoading, @NonNull TextView tvDialogLoading) {
    this.rootView = rootView;
    this.lavDialogLoading = lavDialogLoading;
    this.tvDialogLoading = tvDialogLoading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while the add happens separately
    // below; with attachToParent true and a null parent, the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed.
    missingId: {
      id = R.id.lavDialogLoading;
      LottieAnimationView lavDialogLoading = rootView.findViewById(id);
      if (lavDialogLoading == null) {
        break missingId;
      }

      id = R.id.tvDialogLoading;
      TextView tvDialogLoading = rootView.findViewById(id);
      if (tvDialogLoading == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, lavDialogLoading, tvDialogLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
