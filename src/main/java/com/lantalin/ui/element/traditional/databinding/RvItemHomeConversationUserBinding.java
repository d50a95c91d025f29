/*
 * Holds the avatar image and the name and unread text views of a merge layout. inflate attaches
 * the children straight to the caller's parent and binds that parent, which getRoot then returns.
 * bind checks the three ids in order. It either returns a holder with all fields set or throws,
 * naming the first id not found.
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
/** View binding of rv_item_home_conversation_user.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemHomeConversationUserBinding {
  @NonNull
  private final View rootView;

  /**
   * First in the lookup order, so its absence is reported even if the other two are missing as
   * well.
   */
  @NonNull
  public final ImageView ivRvItemHomeConversationUserAvatar;

  @NonNull
  public final TextView tvRvItemHomeConversationUserName;

  @NonNull
  public final TextView tvRvItemHomeConversationUserUnread;

  private RvItemHomeConversationUserBinding(@NonNull View rootView, @NonNull ImageView ivRvItemHomeConversationUserAvatar, @NonNull TextView tvRvItemHomeConversationUserName, @NonNull TextView tvRvItemHomeConversationUserUnread) {
    this.rootView = rootView;
    this.ivRvItemHomeConversationUserAvatar = ivRvItemHomeConversationUserAvatar;
    this.tvRvItemHomeConversationUserName = tvRvItemHomeConversationUserName;
    this.tvRvItemHomeConversationUserUnread = tvRvItemHomeConversationUserUnread;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null is caught here, since the annotation is not enforced when the code runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_home_conversation_user, parent);
    // bind receives parent rather than an inflated view, because the merge children now live
    // directly inside it.
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationUserBinding bind(@NonNull View rootView) {
    int id;
    // For example, with the avatar and name found but the unread view missing, id is
    // R.id.tvRvItemHomeConversationUserUnread when the break fires, and that entry is named in the
    // message.
    missingId: {
      id = R.id.ivRvItemHomeConversationUserAvatar;
      ImageView ivRvItemHomeConversationUserAvatar = rootView.findViewById(id);
      if (ivRvItemHomeConversationUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationUserName;
      TextView tvRvItemHomeConversationUserName = rootView.findViewById(id);
      if (tvRvItemHomeConversationUserName == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationUserUnread;
      TextView tvRvItemHomeConversationUserUnread = rootView.findViewById(id);
      if (tvRvItemHomeConversationUserUnread == null) {
        break missingId;
      }

      return new RvItemHomeConversationUserBinding(rootView, ivRvItemHomeConversationUserAvatar, tvRvItemHomeConversationUserName, tvRvItemHomeConversationUserUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
