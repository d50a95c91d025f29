/*
 * Holds the divider view of the search home list, typed only as View, under a root view. inflate
 * adds the layout to the required parent and binds that parent, so getRoot returns it; bind throws
 * a NullPointerException naming the ID when the divider is missing.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of rv_item_search_home_divider.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSearchHomeDividerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vRvItemSearchHomeDivider;

  private RvItemSearchHomeDividerBinding(@NonNull View rootView, @NonNull View vRvItemSearchHomeDivider) {
    this.rootView = rootView;
    this.vRvItemSearchHomeDivider = vRvItemSearchHomeDivider;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomeDividerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflation rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_home_divider, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchHomeDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vRvItemSearchHomeDivider;
      // findViewById searches rootView and its descendants, so the divider may sit at any depth
      // under the root.
      View vRvItemSearchHomeDivider = rootView.findViewById(id);
      if (vRvItemSearchHomeDivider == null) {
        break missingId;
      }

      return new RvItemSearchHomeDividerBinding(rootView, vRvItemSearchHomeDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
