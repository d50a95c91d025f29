/*
 * Gives typed access to an album item's icon, title, description and count views. inflate puts the
 * layout's views under the caller's parent and then binds; bind searches the given view's subtree
 * for the four ids in order. It builds the binding only when all four are found, otherwise
 * throwing a NullPointerException that names the first missing id. getRoot hands back the view
 * that was searched.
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
/** View binding of rv_item_index_album.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemIndexAlbumBinding {
  /**
   * Not a fresh view of its own: after inflate it is the parent the caller supplied, so treating
   * it as this item's private view would act on the caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemIndexAlbumIcon;

  @NonNull
  public final TextView tvRvItemIndexAlbumDesc;

  @NonNull
  public final TextView tvRvItemIndexAlbumCount;

  @NonNull
  public final TextView tvRvItemIndexAlbumTitle;

  private RvItemIndexAlbumBinding(@NonNull View rootView, @NonNull ImageView ivRvItemIndexAlbumIcon, @NonNull TextView tvRvItemIndexAlbumDesc, @NonNull TextView tvRvItemIndexAlbumCount, @NonNull TextView tvRvItemIndexAlbumTitle) {
    this.rootView = rootView;
    this.ivRvItemIndexAlbumIcon = ivRvItemIndexAlbumIcon;
    this.tvRvItemIndexAlbumDesc = tvRvItemIndexAlbumDesc;
    this.tvRvItemIndexAlbumCount = tvRvItemIndexAlbumCount;
    this.tvRvItemIndexAlbumTitle = tvRvItemIndexAlbumTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIndexAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_index_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemIndexAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the remaining
    // lookups; control cannot fall off the end of the block because it ends in return.
    missingId: {
      id = R.id.ivRvItemIndexAlbumIcon;
      ImageView ivRvItemIndexAlbumIcon = rootView.findViewById(id);
      if (ivRvItemIndexAlbumIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexAlbumDesc;
      TextView tvRvItemIndexAlbumDesc = rootView.findViewById(id);
      if (tvRvItemIndexAlbumDesc == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexAlbumCount;
      TextView tvRvItemIndexAlbumCount = rootView.findViewById(id);
      if (tvRvItemIndexAlbumCount == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexAlbumTitle;
      TextView tvRvItemIndexAlbumTitle = rootView.findViewById(id);
      if (tvRvItemIndexAlbumTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the constructor only stores the references, so the argument
      // order here must match its parameter order.
      return new RvItemIndexAlbumBinding(rootView, ivRvItemIndexAlbumIcon, tvRvItemIndexAlbumDesc, tvRvItemIndexAlbumCount, tvRvItemIndexAlbumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
