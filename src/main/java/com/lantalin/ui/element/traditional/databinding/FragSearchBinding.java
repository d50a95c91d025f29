/*
 * Binds the frag_search layout, whose root may be any View class, to its etSearchInput and
 * tvSearchConfirm views. inflate and bind follow the same path as the other bindings: bind looks
 * up both ids in order and constructs the binding only when both exist. Otherwise it throws with
 * the name of the first missing id.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of frag_search.xml, written in the style of the generated ones. */
public final class FragSearchBinding {
  /**
   * The root is typed View rather than a layout class, so bind accepts any root view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final TextView tvSearchConfirm;

  private FragSearchBinding(@NonNull View rootView, @NonNull EditText etSearchInput, @NonNull TextView tvSearchConfirm) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.tvSearchConfirm = tvSearchConfirm;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false.
    View root = inflater.inflate(R.layout.frag_search, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // etSearchInput is checked first, so when both views are missing the error names
      // etSearchInput.
      id = R.id.etSearchInput;
      EditText etSearchInput = rootView.findViewById(id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.tvSearchConfirm;
      TextView tvSearchConfirm = rootView.findViewById(id);
      if (tvSearchConfirm == null) {
        break missingId;
      }

      // Casting to View always succeeds, so this binding cannot fail with ClassCastException on
      // its root.
      return new FragSearchBinding((View) rootView, etSearchInput, tvSearchConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
