/*
 * Wraps a view tree that holds a back image, a title text and a more image, and exposes them as
 * typed fields. Both inflate overloads end in bind. bind looks up each view by id under the given
 * root and then either builds the binding or throws, naming the first id it could not find. After
 * that the binding only holds the references it was given and keeps no other state.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of include_common_top_bar.xml (an include: bind() takes the view holding it), written in the style of the generated ones. */
public final class IncludeCommonTopBarBinding {
  /**
   * The view that bind was called with. Every field is found at this view or somewhere below it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnCommonTopBarBack;

  @NonNull
  public final TextView tvCommonTopBarTitle;

  @NonNull
  public final ImageView btnCommonTopBarMore;

  /**
   * Private, so bind is the only way to get an instance, and each field is already non-null by the
   * time it is assigned.
   */
  private IncludeCommonTopBarBinding(@NonNull View rootView, @NonNull ImageView btnCommonTopBarBack, @NonNull TextView tvCommonTopBarTitle, @NonNull ImageView btnCommonTopBarMore) {
    this.rootView = rootView;
    this.btnCommonTopBarBack = btnCommonTopBarBack;
    this.tvCommonTopBarTitle = tvCommonTopBarTitle;
    this.btnCommonTopBarMore = btnCommonTopBarMore;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the addView
    // below does the attaching. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.include_common_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonTopBarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break out of this block carries the missing id to
    // the message below. Lookups run in field order and stop at the first miss. With the back
    // image present and the title absent, the error names tvCommonTopBarTitle and the more image
    // is never checked.
    missingId: {
      id = R.id.btnCommonTopBarBack;
      ImageView btnCommonTopBarBack = rootView.findViewById(id);
      if (btnCommonTopBarBack == null) {
        break missingId;
      }

      id = R.id.tvCommonTopBarTitle;
      TextView tvCommonTopBarTitle = rootView.findViewById(id);
      if (tvCommonTopBarTitle == null) {
        break missingId;
      }

      id = R.id.btnCommonTopBarMore;
      ImageView btnCommonTopBarMore = rootView.findViewById(id);
      if (btnCommonTopBarMore == null) {
        break missingId;
      }

      return new IncludeCommonTopBarBinding((View) rootView, btnCommonTopBarBack, tvCommonTopBarTitle, btnCommonTopBarMore);
    }
    // getResourceName turns the int id into its full resource name for the message. What the
    // caller sees is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
