/*
 * Binds the two views of a merge layout to typed fields. inflate attaches the layout into the
 * caller's parent without a separate root, then binds against that parent. bind checks the level
 * text first and the check image second, and returns a holder only when both exist.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_group_auto_join.xml (a merge layout inflated into its RvItemGroupAutoJoin view). */
public final class RvItemGroupAutoJoinBinding {
  /**
   * After inflate this is the parent passed in, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGroupAutoJoinLevel;

  @NonNull
  public final ImageView ivRvItemGroupAutoJoinCheck;

  private RvItemGroupAutoJoinBinding(@NonNull View rootView, @NonNull TextView tvRvItemGroupAutoJoinLevel, @NonNull ImageView ivRvItemGroupAutoJoinCheck) {
    this.rootView = rootView;
    this.tvRvItemGroupAutoJoinLevel = tvRvItemGroupAutoJoinLevel;
    this.ivRvItemGroupAutoJoinCheck = ivRvItemGroupAutoJoinCheck;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupAutoJoinBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_group_auto_join, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupAutoJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemGroupAutoJoinLevel;
      TextView tvRvItemGroupAutoJoinLevel = rootView.findViewById(id);
      if (tvRvItemGroupAutoJoinLevel == null) {
        break missingId;
      }

      id = R.id.ivRvItemGroupAutoJoinCheck;
      ImageView ivRvItemGroupAutoJoinCheck = rootView.findViewById(id);
      if (ivRvItemGroupAutoJoinCheck == null) {
        break missingId;
      }

      return new RvItemGroupAutoJoinBinding(rootView, tvRvItemGroupAutoJoinLevel, ivRvItemGroupAutoJoinCheck);
    }
    // id holds whichever lookup failed first, so with both views absent the message names only
    // tvRvItemGroupAutoJoinLevel, in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
