/*
 * Gives typed access to the nickname text and avatar image of a user-info row. inflate merges the
 * layout into a caller's container and binds it. bind searches for the nickname first and the
 * avatar second, building the holder only when both exist.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_manage_user_info.xml (a merge layout inflated into its RvItemManageUserInfo view). */
public final class RvItemManageUserInfoBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemManageUserInfoNick;

  @NonNull
  public final ImageView ivRvItemManageUserInfoAvatar;

  private RvItemManageUserInfoBinding(@NonNull View rootView, @NonNull TextView tvRvItemManageUserInfoNick, @NonNull ImageView ivRvItemManageUserInfoAvatar) {
    this.rootView = rootView;
    this.tvRvItemManageUserInfoNick = tvRvItemManageUserInfoNick;
    this.ivRvItemManageUserInfoAvatar = ivRvItemManageUserInfoAvatar;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Because the merged children are attached to parent, parent is both the search root for bind
   * and the object getRoot later returns. A null parent is refused with the message "parent".
   */
  @NonNull
  public static RvItemManageUserInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_user_info, parent);
    return bind(parent);
  }

  /**
   * If the nickname is missing, the avatar is never searched for, and the thrown message ends with
   * the nickname's resource name.
   */
  @NonNull
  public static RvItemManageUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemManageUserInfoNick;
      TextView tvRvItemManageUserInfoNick = rootView.findViewById(id);
      if (tvRvItemManageUserInfoNick == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageUserInfoAvatar;
      ImageView ivRvItemManageUserInfoAvatar = rootView.findViewById(id);
      if (ivRvItemManageUserInfoAvatar == null) {
        break missingId;
      }

      return new RvItemManageUserInfoBinding(rootView, tvRvItemManageUserInfoNick, ivRvItemManageUserInfoAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
