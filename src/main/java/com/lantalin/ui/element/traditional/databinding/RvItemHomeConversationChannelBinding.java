/*
 * Holds the avatar image and the name and unread text views of a merge layout. inflate attaches
 * the layout's children to the given parent, then binds that parent, so getRoot returns the
 * caller's own container. bind walks the three ids in order and stops at the first one not found;
 * only the full set produces an instance.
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
/** View binding of rv_item_home_conversation_channel.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemHomeConversationChannelBinding {
  /**
   * Not created here: it is either the parent given to inflate or the view given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemHomeConversationChannelAvatar;

  @NonNull
  public final TextView tvRvItemHomeConversationChannelName;

  @NonNull
  public final TextView tvRvItemHomeConversationChannelUnread;

  private RvItemHomeConversationChannelBinding(@NonNull View rootView, @NonNull ImageView ivRvItemHomeConversationChannelAvatar, @NonNull TextView tvRvItemHomeConversationChannelName, @NonNull TextView tvRvItemHomeConversationChannelUnread) {
    this.rootView = rootView;
    this.ivRvItemHomeConversationChannelAvatar = ivRvItemHomeConversationChannelAvatar;
    this.tvRvItemHomeConversationChannelName = tvRvItemHomeConversationChannelName;
    this.tvRvItemHomeConversationChannelUnread = tvRvItemHomeConversationChannelUnread;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationChannelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the children to parent because the root is non-null; a merge
    // layout inflated with no parent to attach to throws an InflateException.
    inflater.inflate(R.layout.rv_item_home_conversation_channel, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationChannelBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only the avatar is present, the name lookup breaks out, id stays
    // R.id.tvRvItemHomeConversationChannelName, and the unread view is never searched.
    missingId: {
      id = R.id.ivRvItemHomeConversationChannelAvatar;
      ImageView ivRvItemHomeConversationChannelAvatar = rootView.findViewById(id);
      if (ivRvItemHomeConversationChannelAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationChannelName;
      TextView tvRvItemHomeConversationChannelName = rootView.findViewById(id);
      if (tvRvItemHomeConversationChannelName == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationChannelUnread;
      TextView tvRvItemHomeConversationChannelUnread = rootView.findViewById(id);
      if (tvRvItemHomeConversationChannelUnread == null) {
        break missingId;
      }

      return new RvItemHomeConversationChannelBinding(rootView, ivRvItemHomeConversationChannelAvatar, tvRvItemHomeConversationChannelName, tvRvItemHomeConversationChannelUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
