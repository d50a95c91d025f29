// Written in the style of a ViewBinding class generated from layout/rv_item_posts_create_image.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Holds direct references to the two image views of the create-image list item; instances come
 * only from bind, which has already confirmed that every field is non-null.
 */
public final class RvItemPostsCreateImageBinding {
  /**
   * The view passed to bind; after inflate this is the parent itself, not a freshly created child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemPostsCreateImage;

  @NonNull
  public final ImageView ivRvItemPostsCreateImageDelete;

  private RvItemPostsCreateImageBinding(@NonNull View rootView, @NonNull ImageView ivRvItemPostsCreateImage, @NonNull ImageView ivRvItemPostsCreateImageDelete) {
    this.rootView = rootView;
    this.ivRvItemPostsCreateImage = ivRvItemPostsCreateImage;
    this.ivRvItemPostsCreateImageDelete = ivRvItemPostsCreateImageDelete;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsCreateImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message "parent" before any inflation, because the
    // layout is attached straight into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_posts_create_image, parent);
    // Binding runs on parent, so lookups search parent's whole subtree; if parent already holds
    // views with these IDs, findViewById can return those earlier views.
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsCreateImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_rv_item_posts_create_image;
      ImageView ivRvItemPostsCreateImage = rootView.findViewById(id);
      if (ivRvItemPostsCreateImage == null) {
        break missingId;
      }

      id = R.id.iv_rv_item_posts_create_image_delete;
      ImageView ivRvItemPostsCreateImageDelete = rootView.findViewById(id);
      if (ivRvItemPostsCreateImageDelete == null) {
        break missingId;
      }

      return new RvItemPostsCreateImageBinding(rootView, ivRvItemPostsCreateImage, ivRvItemPostsCreateImageDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
