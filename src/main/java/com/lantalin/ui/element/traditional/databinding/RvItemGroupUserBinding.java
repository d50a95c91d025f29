/*
 * Binds a text view and an image view of a merge layout. inflate puts the layout's children into
 * the given parent and binds against that parent. bind finds the text first, then the image, and
 * throws on the first one that is missing.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_group_user.xml (a merge layout inflated into its RvItemGroupUser view). */
public final class RvItemGroupUserBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGroupUser;

  /**
   * Typed as ImageView, so the view under this id in the layout must be an ImageView or a
   * subclass; any other type fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageView btnRvItemGroupUserFollow;

  private RvItemGroupUserBinding(@NonNull View rootView, @NonNull TextView tvRvItemGroupUser, @NonNull ImageView btnRvItemGroupUserFollow) {
    this.rootView = rootView;
    this.tvRvItemGroupUser = tvRvItemGroupUser;
    this.btnRvItemGroupUserFollow = btnRvItemGroupUserFollow;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_group_user, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemGroupUser;
      TextView tvRvItemGroupUser = rootView.findViewById(id);
      if (tvRvItemGroupUser == null) {
        break missingId;
      }

      id = R.id.btnRvItemGroupUserFollow;
      ImageView btnRvItemGroupUserFollow = rootView.findViewById(id);
      if (btnRvItemGroupUserFollow == null) {
        break missingId;
      }

      return new RvItemGroupUserBinding(rootView, tvRvItemGroupUser, btnRvItemGroupUserFollow);
    }
    // Reached only through a break. If the text view is missing, the image is never looked up and
    // the message names tvRvItemGroupUser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
