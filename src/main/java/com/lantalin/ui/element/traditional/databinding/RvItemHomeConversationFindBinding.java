/*
 * Gives typed access to an avatar image and two text views set out by a merge layout. inflate
 * attaches the children to the caller's parent and returns bind(parent). bind searches that root
 * for the avatar, then the name, then the count, and throws at the first one that is absent.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_home_conversation_find.xml (a merge layout inflated into its RvItemHomeConversationFind view). */
public final class RvItemHomeConversationFindBinding {
  /**
   * getRoot hands this back; after inflate it is the parent supplied by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemHomeConversationFindAvatar;

  @NonNull
  public final TextView tvRvItemHomeConversationFindName;

  @NonNull
  public final TextView tvRvItemHomeConversationFindCount;

  private RvItemHomeConversationFindBinding(@NonNull View rootView, @NonNull ImageView ivRvItemHomeConversationFindAvatar, @NonNull TextView tvRvItemHomeConversationFindName, @NonNull TextView tvRvItemHomeConversationFindCount) {
    this.rootView = rootView;
    this.ivRvItemHomeConversationFindAvatar = ivRvItemHomeConversationFindAvatar;
    this.tvRvItemHomeConversationFindName = tvRvItemHomeConversationFindName;
    this.tvRvItemHomeConversationFindCount = tvRvItemHomeConversationFindCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationFindBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards against the run-time null that @NonNull cannot prevent, failing before any view is
    // added.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_home_conversation_find, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationFindBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the remaining lookups and the constructor, so a holder with a null field
    // cannot be produced.
    missingId: {
      id = R.id.ivRvItemHomeConversationFindAvatar;
      ImageView ivRvItemHomeConversationFindAvatar = rootView.findViewById(id);
      if (ivRvItemHomeConversationFindAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationFindName;
      TextView tvRvItemHomeConversationFindName = rootView.findViewById(id);
      if (tvRvItemHomeConversationFindName == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationFindCount;
      TextView tvRvItemHomeConversationFindCount = rootView.findViewById(id);
      if (tvRvItemHomeConversationFindCount == null) {
        break missingId;
      }

      return new RvItemHomeConversationFindBinding(rootView, ivRvItemHomeConversationFindAvatar, tvRvItemHomeConversationFindName, tvRvItemHomeConversationFindCount);
    }
    // For example, with the avatar and name present but no count view, id is
    // R.id.tvRvItemHomeConversationFindCount and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
