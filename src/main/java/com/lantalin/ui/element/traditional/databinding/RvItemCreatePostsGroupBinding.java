// Written in the style of a ViewBinding class generated from layout/rv_item_create_posts_group.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds a posts-group row: the group name text and a delete image, both found under one root by
 * bind.
 */
public final class RvItemCreatePostsGroupBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCreatePostsGroup;

  @NonNull
  public final ImageView ivRvItemCreatePostsGroupDelete;

  private RvItemCreatePostsGroupBinding(@NonNull View rootView, @NonNull TextView tvRvItemCreatePostsGroup, @NonNull ImageView ivRvItemCreatePostsGroupDelete) {
    this.rootView = rootView;
    this.tvRvItemCreatePostsGroup = tvRvItemCreatePostsGroup;
    this.ivRvItemCreatePostsGroupDelete = ivRvItemCreatePostsGroupDelete;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreatePostsGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means the same parent is both the search root in bind and the value
    // getRoot returns.
    inflater.inflate(R.layout.rv_item_create_posts_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreatePostsGroupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order, and the first null breaks out of this block with id naming
    // that view.
    missingId: {
      id = R.id.tv_rv_item_create_posts_group;
      TextView tvRvItemCreatePostsGroup = rootView.findViewById(id);
      if (tvRvItemCreatePostsGroup == null) {
        break missingId;
      }

      // Found only after the text view succeeded; if the text view is missing, this lookup never
      // runs.
      id = R.id.iv_rv_item_create_posts_group_delete;
      ImageView ivRvItemCreatePostsGroupDelete = rootView.findViewById(id);
      if (ivRvItemCreatePostsGroupDelete == null) {
        break missingId;
      }

      return new RvItemCreatePostsGroupBinding(rootView, tvRvItemCreatePostsGroup, ivRvItemCreatePostsGroupDelete);
    }
    // For a root without the delete image, the message becomes "Missing required view with ID: "
    // plus the full name of iv_rv_item_create_posts_group_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
