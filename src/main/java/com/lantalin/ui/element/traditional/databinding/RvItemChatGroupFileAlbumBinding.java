/*
 * Binds the four views of a merge layout: two ImageViews and two TextViews. inflate requires a
 * parent, adds the layout's children into it and hands it to bind. bind searches the parent's
 * subtree in the order delete button, icon, title, count, and builds the binding only when all
 * four are found. Because the root is the caller's parent, getRoot returns that parent rather than
 * a view from the layout file.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_chat_group_file_album.xml (a merge layout inflated into its RvItemChatGroupFileAlbum view). */
public final class RvItemChatGroupFileAlbumBinding {
  /**
   * Holds the view the lookups ran against; after inflate this is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRvItemChatGroupFileAlbumDel;

  @NonNull
  public final ImageView ivRvItemChatGroupFileAlbumIcon;

  @NonNull
  public final TextView tvRvItemChatGroupFileAlbumTitle;

  @NonNull
  public final TextView tvRvItemChatGroupFileAlbumCount;

  /**
   * Private so that only bind creates instances, which means every field holds a view that was
   * actually found.
   */
  private RvItemChatGroupFileAlbumBinding(@NonNull View rootView, @NonNull ImageView btnRvItemChatGroupFileAlbumDel, @NonNull ImageView ivRvItemChatGroupFileAlbumIcon, @NonNull TextView tvRvItemChatGroupFileAlbumTitle, @NonNull TextView tvRvItemChatGroupFileAlbumCount) {
    this.rootView = rootView;
    this.btnRvItemChatGroupFileAlbumDel = btnRvItemChatGroupFileAlbumDel;
    this.ivRvItemChatGroupFileAlbumIcon = ivRvItemChatGroupFileAlbumIcon;
    this.tvRvItemChatGroupFileAlbumTitle = tvRvItemChatGroupFileAlbumTitle;
    this.tvRvItemChatGroupFileAlbumCount = tvRvItemChatGroupFileAlbumCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatGroupFileAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to receive its children, so a null parent
    // is rejected here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_chat_group_file_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemChatGroupFileAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemChatGroupFileAlbumDel;
      ImageView btnRvItemChatGroupFileAlbumDel = rootView.findViewById(id);
      if (btnRvItemChatGroupFileAlbumDel == null) {
        break missingId;
      }

      id = R.id.ivRvItemChatGroupFileAlbumIcon;
      ImageView ivRvItemChatGroupFileAlbumIcon = rootView.findViewById(id);
      if (ivRvItemChatGroupFileAlbumIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFileAlbumTitle;
      TextView tvRvItemChatGroupFileAlbumTitle = rootView.findViewById(id);
      if (tvRvItemChatGroupFileAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFileAlbumCount;
      TextView tvRvItemChatGroupFileAlbumCount = rootView.findViewById(id);
      if (tvRvItemChatGroupFileAlbumCount == null) {
        break missingId;
      }

      return new RvItemChatGroupFileAlbumBinding(rootView, btnRvItemChatGroupFileAlbumDel, ivRvItemChatGroupFileAlbumIcon, tvRvItemChatGroupFileAlbumTitle, tvRvItemChatGroupFileAlbumCount);
    }
    // Only the first missing view is reported, because each failure breaks out before the later
    // lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
