/*
 * Collects the avatar image and the name and unread text views of a merge layout into one holder.
 * inflate adds the layout's children to the given parent and binds against that parent, so the
 * parent doubles as the root. bind checks the three ids in order and constructs the holder only
 * when all are found. The first miss becomes the message of a NullPointerException.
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
/** View binding of rv_item_home_conversation_group.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemHomeConversationGroupBinding {
  /**
   * The container the views were attached to, or whatever view was passed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemHomeConversationGroupAvatar;

  @NonNull
  public final TextView tvRvItemHomeConversationGroupName;

  @NonNull
  public final TextView tvRvItemHomeConversationGroupUnread;

  private RvItemHomeConversationGroupBinding(@NonNull View rootView, @NonNull ImageView ivRvItemHomeConversationGroupAvatar, @NonNull TextView tvRvItemHomeConversationGroupName, @NonNull TextView tvRvItemHomeConversationGroupUnread) {
    this.rootView = rootView;
    this.ivRvItemHomeConversationGroupAvatar = ivRvItemHomeConversationGroupAvatar;
    this.tvRvItemHomeConversationGroupName = tvRvItemHomeConversationGroupName;
    this.tvRvItemHomeConversationGroupUnread = tvRvItemHomeConversationGroupUnread;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, as a merge layout needs a root to attach into.
    inflater.inflate(R.layout.rv_item_home_conversation_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationGroupBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.ivRvItemHomeConversationGroupAvatar;
      ImageView ivRvItemHomeConversationGroupAvatar = rootView.findViewById(id);
      if (ivRvItemHomeConversationGroupAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationGroupName;
      TextView tvRvItemHomeConversationGroupName = rootView.findViewById(id);
      if (tvRvItemHomeConversationGroupName == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationGroupUnread;
      TextView tvRvItemHomeConversationGroupUnread = rootView.findViewById(id);
      if (tvRvItemHomeConversationGroupUnread == null) {
        break missingId;
      }

      return new RvItemHomeConversationGroupBinding(rootView, ivRvItemHomeConversationGroupAvatar, tvRvItemHomeConversationGroupName, tvRvItemHomeConversationGroupUnread);
    }
    // For example, a layout missing both text views stops at the name lookup, so the message names
    // tvRvItemHomeConversationGroupName and not the unread view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
