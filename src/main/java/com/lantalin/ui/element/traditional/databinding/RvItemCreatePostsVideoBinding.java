/*
 * Adds a post-creation video item's views to a parent and binds four of them: a cover image, a
 * status text, and retry and delete buttons that are TextView instances. inflate attaches the
 * layout and passes that parent to bind, so the parent acts as the root. bind may also be used on
 * a view that already holds these ids. Lookups run in a fixed order, and the first missing id ends
 * binding with an exception naming it.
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
/** View binding of rv_item_create_posts_video.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemCreatePostsVideoBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCreatePostsVideoCover;

  @NonNull
  public final TextView tvRvItemCreatePostsVideoStatus;

  @NonNull
  public final TextView btnRvItemCreatePostsVideoRetry;

  @NonNull
  public final TextView btnRvItemCreatePostsVideoDel;

  private RvItemCreatePostsVideoBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreatePostsVideoCover, @NonNull TextView tvRvItemCreatePostsVideoStatus, @NonNull TextView btnRvItemCreatePostsVideoRetry, @NonNull TextView btnRvItemCreatePostsVideoDel) {
    this.rootView = rootView;
    this.ivRvItemCreatePostsVideoCover = ivRvItemCreatePostsVideoCover;
    this.tvRvItemCreatePostsVideoStatus = tvRvItemCreatePostsVideoStatus;
    this.btnRvItemCreatePostsVideoRetry = btnRvItemCreatePostsVideoRetry;
    this.btnRvItemCreatePostsVideoDel = btnRvItemCreatePostsVideoDel;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreatePostsVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means no separate root view is returned; bind and getRoot work on parent
    // itself.
    inflater.inflate(R.layout.rv_item_create_posts_video, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreatePostsVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any null lookup into a jump to the error path, with id left at the
    // failing lookup.
    missingId: {
      id = R.id.ivRvItemCreatePostsVideoCover;
      ImageView ivRvItemCreatePostsVideoCover = rootView.findViewById(id);
      if (ivRvItemCreatePostsVideoCover == null) {
        break missingId;
      }

      id = R.id.tvRvItemCreatePostsVideoStatus;
      TextView tvRvItemCreatePostsVideoStatus = rootView.findViewById(id);
      if (tvRvItemCreatePostsVideoStatus == null) {
        break missingId;
      }

      // Both buttons are declared as TextView; the assignment casts the result, so a view of
      // another type here throws ClassCastException.
      id = R.id.btnRvItemCreatePostsVideoRetry;
      TextView btnRvItemCreatePostsVideoRetry = rootView.findViewById(id);
      if (btnRvItemCreatePostsVideoRetry == null) {
        break missingId;
      }

      id = R.id.btnRvItemCreatePostsVideoDel;
      TextView btnRvItemCreatePostsVideoDel = rootView.findViewById(id);
      if (btnRvItemCreatePostsVideoDel == null) {
        break missingId;
      }

      return new RvItemCreatePostsVideoBinding(rootView, ivRvItemCreatePostsVideoCover, tvRvItemCreatePostsVideoStatus, btnRvItemCreatePostsVideoRetry, btnRvItemCreatePostsVideoDel);
    }
    // If the cover and status views exist but the retry button does not, id is
    // R.id.btnRvItemCreatePostsVideoRetry and the later delete lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
