/*
 * Wraps the one ProgressBar of a merge-style item layout in a typed field. inflate adds the
 * children to the caller's parent and binds it, so the root is that parent. bind throws
 * NullPointerException naming the ID when the bar is absent.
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

/** View binding of rv_item_status_loading.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemStatusLoadingBinding {
  /**
   * The view that was searched: the parent after inflate, or whatever view a caller passed to bind
   * directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbRvItemStatusLoading;

  private RvItemStatusLoadingBinding(@NonNull View rootView, @NonNull ProgressBar pbRvItemStatusLoading) {
    this.rootView = rootView;
    this.pbRvItemStatusLoading = pbRvItemStatusLoading;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStatusLoadingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_status_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStatusLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches rootView itself, so bind works whether it receives the bar's
      // container or the bar alone.
      id = R.id.pbRvItemStatusLoading;
      ProgressBar pbRvItemStatusLoading = rootView.findViewById(id);
      if (pbRvItemStatusLoading == null) {
        break missingId;
      }

      return new RvItemStatusLoadingBinding(rootView, pbRvItemStatusLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
