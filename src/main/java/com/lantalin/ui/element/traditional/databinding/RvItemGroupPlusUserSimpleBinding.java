/*
 * Binds the single text view of a merge layout. inflate attaches the layout's children into the
 * parent and binds against it, and bind returns a holder only if that text view is found under the
 * given root.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_group_plus_user_simple.xml (a merge layout inflated into its RvItemGroupPlusUserSimple view). */
public final class RvItemGroupPlusUserSimpleBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGroupPlusUserSimple;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private RvItemGroupPlusUserSimpleBinding(@NonNull View rootView, @NonNull TextView tvRvItemGroupPlusUserSimple) {
    this.rootView = rootView;
    this.tvRvItemGroupPlusUserSimple = tvRvItemGroupPlusUserSimple;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupPlusUserSimpleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this throws before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_group_plus_user_simple, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupPlusUserSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemGroupPlusUserSimple;
      TextView tvRvItemGroupPlusUserSimple = rootView.findViewById(id);
      if (tvRvItemGroupPlusUserSimple == null) {
        break missingId;
      }

      return new RvItemGroupPlusUserSimpleBinding(rootView, tvRvItemGroupPlusUserSimple);
    }
    // There is only one lookup, so any failure here names tvRvItemGroupPlusUserSimple.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
