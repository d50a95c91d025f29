/*
 * Binds a post row's avatar image, content text, post image and like image, all inflated into a
 * parent supplied by the caller. inflate attaches the layout's views to parent and then runs bind
 * on parent, so the binding's root is the parent and not a view of its own. bind checks the four
 * ids one after another. The first id that findViewById cannot reach ends the search and is
 * reported by resource name in a NullPointerException.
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
/** View binding of rv_item_album_posts_list.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemAlbumPostsListBinding {
  /**
   * The parent passed to inflate, or the view given to bind. Either way it holds the four bound
   * views somewhere below it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemAlbumPostsListAvatar;

  @NonNull
  public final TextView tvRvItemAlbumPostsListContent;

  @NonNull
  public final ImageView ivRvItemAlbumPostsListImage;

  @NonNull
  public final ImageView ivRvItemAlbumPostsListLike;

  private RvItemAlbumPostsListBinding(@NonNull View rootView, @NonNull ImageView ivRvItemAlbumPostsListAvatar, @NonNull TextView tvRvItemAlbumPostsListContent, @NonNull ImageView ivRvItemAlbumPostsListImage, @NonNull ImageView ivRvItemAlbumPostsListLike) {
    this.rootView = rootView;
    this.ivRvItemAlbumPostsListAvatar = ivRvItemAlbumPostsListAvatar;
    this.tvRvItemAlbumPostsListContent = tvRvItemAlbumPostsListContent;
    this.ivRvItemAlbumPostsListImage = ivRvItemAlbumPostsListImage;
    this.ivRvItemAlbumPostsListLike = ivRvItemAlbumPostsListLike;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAlbumPostsListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because attaching and searching both need parent. Null fails with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the views. The returned view is
    // not kept, because bind searches parent directly.
    inflater.inflate(R.layout.rv_item_album_posts_list, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemAlbumPostsListBinding bind(@NonNull View rootView) {
    int id;
    // Order decides only which id gets reported. If both the avatar and the like image are absent,
    // the message names the avatar id because the search stops there.
    missingId: {
      id = R.id.ivRvItemAlbumPostsListAvatar;
      ImageView ivRvItemAlbumPostsListAvatar = rootView.findViewById(id);
      if (ivRvItemAlbumPostsListAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemAlbumPostsListContent;
      TextView tvRvItemAlbumPostsListContent = rootView.findViewById(id);
      if (tvRvItemAlbumPostsListContent == null) {
        break missingId;
      }

      // Only presence and type are checked. If the layout moved these ids between ImageViews,
      // binding would still succeed but point at the wrong views.
      id = R.id.ivRvItemAlbumPostsListImage;
      ImageView ivRvItemAlbumPostsListImage = rootView.findViewById(id);
      if (ivRvItemAlbumPostsListImage == null) {
        break missingId;
      }

      id = R.id.ivRvItemAlbumPostsListLike;
      ImageView ivRvItemAlbumPostsListLike = rootView.findViewById(id);
      if (ivRvItemAlbumPostsListLike == null) {
        break missingId;
      }

      // Every lookup succeeded, so all four fields are non-null.
      return new RvItemAlbumPostsListBinding(rootView, ivRvItemAlbumPostsListAvatar, tvRvItemAlbumPostsListContent, ivRvItemAlbumPostsListImage, ivRvItemAlbumPostsListLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
