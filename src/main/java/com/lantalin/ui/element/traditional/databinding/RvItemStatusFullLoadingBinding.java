/*
 * Wraps the single ProgressBar of a merge-style item layout. inflate attaches the layout's
 * children to the given parent and binds that parent. bind throws with the bar's resource name if
 * the parent holds no view with its ID.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of rv_item_status_full_loading.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemStatusFullLoadingBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbRvItemStatusFullLoading;

  private RvItemStatusFullLoadingBinding(@NonNull View rootView, @NonNull ProgressBar pbRvItemStatusFullLoading) {
    this.rootView = rootView;
    this.pbRvItemStatusFullLoading = pbRvItemStatusFullLoading;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStatusFullLoadingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches to parent and returns parent itself, so its result is not
    // needed.
    inflater.inflate(R.layout.rv_item_status_full_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStatusFullLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result is cast to ProgressBar on assignment, so a different view type under this ID
      // throws ClassCastException instead of reaching the null check.
      id = R.id.pbRvItemStatusFullLoading;
      ProgressBar pbRvItemStatusFullLoading = rootView.findViewById(id);
      if (pbRvItemStatusFullLoading == null) {
        break missingId;
      }

      return new RvItemStatusFullLoadingBinding(rootView, pbRvItemStatusFullLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
