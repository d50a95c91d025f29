/*
 * Binds the one count text view of a merge layout. It either inflates the layout into a parent and
 * binds that parent, or binds an existing view whose subtree already contains the count view.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_group_user_count.xml (a merge layout inflated into its RvItemGroupUserCount view). */
public final class RvItemGroupUserCountBinding {
  @NonNull
  private final View rootView;

  /**
   * Non-null once built, because bind constructs the holder only after finding this view.
   */
  @NonNull
  public final TextView tvRvItemGroupUserCount;

  private RvItemGroupUserCountBinding(@NonNull View rootView, @NonNull TextView tvRvItemGroupUserCount) {
    this.rootView = rootView;
    this.tvRvItemGroupUserCount = tvRvItemGroupUserCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupUserCountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with this message rather than inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_group_user_count, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupUserCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemGroupUserCount;
      TextView tvRvItemGroupUserCount = rootView.findViewById(id);
      if (tvRvItemGroupUserCount == null) {
        break missingId;
      }

      return new RvItemGroupUserCountBinding(rootView, tvRvItemGroupUserCount);
    }
    // getResourceName gives a package:type/entry string, so a missing view yields a message ending
    // in id/tvRvItemGroupUserCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
