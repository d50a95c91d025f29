/*
 * Binds a merge layout whose children are a button image, an icon, a title and a count. inflate
 * places the children into the given parent and passes that parent to bind, so the binding's root
 * is the caller's container. bind resolves the four ids in declaration order and leaves the
 * labeled block at the first lookup that returns null. Otherwise it returns a binding whose public
 * fields are all non-null.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_chat_group_file_plus_album.xml (a merge layout inflated into its RvItemChatGroupFilePlusAlbum view). */
public final class RvItemChatGroupFilePlusAlbumBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRvItemChatGroupFilePlusAlbum;

  @NonNull
  public final ImageView ivRvItemChatGroupFilePlusAlbumIcon;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusAlbumTitle;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusAlbumCount;

  private RvItemChatGroupFilePlusAlbumBinding(@NonNull View rootView, @NonNull ImageView btnRvItemChatGroupFilePlusAlbum, @NonNull ImageView ivRvItemChatGroupFilePlusAlbumIcon, @NonNull TextView tvRvItemChatGroupFilePlusAlbumTitle, @NonNull TextView tvRvItemChatGroupFilePlusAlbumCount) {
    this.rootView = rootView;
    this.btnRvItemChatGroupFilePlusAlbum = btnRvItemChatGroupFilePlusAlbum;
    this.ivRvItemChatGroupFilePlusAlbumIcon = ivRvItemChatGroupFilePlusAlbumIcon;
    this.tvRvItemChatGroupFilePlusAlbumTitle = tvRvItemChatGroupFilePlusAlbumTitle;
    this.tvRvItemChatGroupFilePlusAlbumCount = tvRvItemChatGroupFilePlusAlbumCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding over parent itself, which must be a ViewGroup able to host the merged
   * children; a null parent is refused before the inflater is called.
   */
  @NonNull
  public static RvItemChatGroupFilePlusAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_chat_group_file_plus_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemChatGroupFilePlusAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing: with both the
      // icon and the count absent, only the icon is named, because the break happens before the
      // count is checked.
      id = R.id.btnRvItemChatGroupFilePlusAlbum;
      ImageView btnRvItemChatGroupFilePlusAlbum = rootView.findViewById(id);
      if (btnRvItemChatGroupFilePlusAlbum == null) {
        break missingId;
      }

      id = R.id.ivRvItemChatGroupFilePlusAlbumIcon;
      ImageView ivRvItemChatGroupFilePlusAlbumIcon = rootView.findViewById(id);
      if (ivRvItemChatGroupFilePlusAlbumIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusAlbumTitle;
      TextView tvRvItemChatGroupFilePlusAlbumTitle = rootView.findViewById(id);
      if (tvRvItemChatGroupFilePlusAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusAlbumCount;
      TextView tvRvItemChatGroupFilePlusAlbumCount = rootView.findViewById(id);
      if (tvRvItemChatGroupFilePlusAlbumCount == null) {
        break missingId;
      }

      return new RvItemChatGroupFilePlusAlbumBinding(rootView, btnRvItemChatGroupFilePlusAlbum, ivRvItemChatGroupFilePlusAlbumIcon, tvRvItemChatGroupFilePlusAlbumTitle, tvRvItemChatGroupFilePlusAlbumCount);
    }
    // The message is built from the resource name; when only the count view is absent it reads
    // "Missing required view with ID: " followed by the count's package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
