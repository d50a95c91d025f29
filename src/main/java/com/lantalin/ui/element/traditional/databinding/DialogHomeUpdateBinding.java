/*
 * Binds the home update dialog layout's version, content and action texts to fields. bind checks
 * them in that order and throws NullPointerException naming the first missing one, and inflate
 * builds the layout and passes its root to bind.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of dialog_home_update.xml, written in the style of the generated ones. */
public final class DialogHomeUpdateBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomeUpdateVersion;

  @NonNull
  public final TextView tvHomeUpdateContent;

  @NonNull
  public final TextView tvHomeUpdateAction;

  private DialogHomeUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHomeUpdateVersion, @NonNull TextView tvHomeUpdateContent, @NonNull TextView tvHomeUpdateAction) {
    this.rootView = rootView;
    this.tvHomeUpdateVersion = tvHomeUpdateVersion;
    this.tvHomeUpdateContent = tvHomeUpdateContent;
    this.tvHomeUpdateAction = tvHomeUpdateAction;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by hand below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_home_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before the null check, which lets the code after the block report
    // whichever view was missing.
    missingId: {
      id = R.id.tvHomeUpdateVersion;
      TextView tvHomeUpdateVersion = rootView.findViewById(id);
      if (tvHomeUpdateVersion == null) {
        break missingId;
      }

      id = R.id.tvHomeUpdateContent;
      TextView tvHomeUpdateContent = rootView.findViewById(id);
      if (tvHomeUpdateContent == null) {
        break missingId;
      }

      id = R.id.tvHomeUpdateAction;
      TextView tvHomeUpdateAction = rootView.findViewById(id);
      if (tvHomeUpdateAction == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogHomeUpdateBinding((LinearLayout) rootView, tvHomeUpdateVersion, tvHomeUpdateContent, tvHomeUpdateAction);
    }
    // With the version and content views found but no action view, id is R.id.tvHomeUpdateAction
    // here and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
