/*
 * Adds a post-creation image item's views to a parent and binds four of them: the image, a status
 * text, a retry button and a delete button. Both buttons are TextView instances. inflate attaches
 * the layout to the parent and passes the parent to bind, which makes it the root. bind looks up
 * each id in turn and throws on the first missing one, so callers either get every field or an
 * exception.
 */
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
/** View binding of rv_item_create_posts_img.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemCreatePostsImgBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCreatePostsImg;

  @NonNull
  public final TextView tvRvItemCreatePostsImgStatus;

  @NonNull
  public final TextView btnRvItemCreatePostsImgRetry;

  @NonNull
  public final TextView btnRvItemCreatePostsImgDel;

  private RvItemCreatePostsImgBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreatePostsImg, @NonNull TextView tvRvItemCreatePostsImgStatus, @NonNull TextView btnRvItemCreatePostsImgRetry, @NonNull TextView btnRvItemCreatePostsImgDel) {
    this.rootView = rootView;
    this.ivRvItemCreatePostsImg = ivRvItemCreatePostsImg;
    this.tvRvItemCreatePostsImgStatus = tvRvItemCreatePostsImgStatus;
    this.btnRvItemCreatePostsImgRetry = btnRvItemCreatePostsImgRetry;
    this.btnRvItemCreatePostsImgDel = btnRvItemCreatePostsImgDel;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreatePostsImgBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Repeated inflation into one parent would add duplicate ids; the lookups in bind can then
    // resolve to the views added first.
    inflater.inflate(R.layout.rv_item_create_posts_img, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreatePostsImgBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so a break leaves id pointing at the view that
    // was absent.
    missingId: {
      id = R.id.ivRvItemCreatePostsImg;
      ImageView ivRvItemCreatePostsImg = rootView.findViewById(id);
      if (ivRvItemCreatePostsImg == null) {
        break missingId;
      }

      id = R.id.tvRvItemCreatePostsImgStatus;
      TextView tvRvItemCreatePostsImgStatus = rootView.findViewById(id);
      if (tvRvItemCreatePostsImgStatus == null) {
        break missingId;
      }

      id = R.id.btnRvItemCreatePostsImgRetry;
      TextView btnRvItemCreatePostsImgRetry = rootView.findViewById(id);
      if (btnRvItemCreatePostsImgRetry == null) {
        break missingId;
      }

      // The delete button is typed TextView; a view with this id of another type fails the cast
      // before the null check.
      id = R.id.btnRvItemCreatePostsImgDel;
      TextView btnRvItemCreatePostsImgDel = rootView.findViewById(id);
      if (btnRvItemCreatePostsImgDel == null) {
        break missingId;
      }

      return new RvItemCreatePostsImgBinding(rootView, ivRvItemCreatePostsImg, tvRvItemCreatePostsImgStatus, btnRvItemCreatePostsImgRetry, btnRvItemCreatePostsImgDel);
    }
    // Example: image, status and retry found but delete missing gives id
    // R.id.btnRvItemCreatePostsImgDel and a message naming that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
