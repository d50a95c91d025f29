/*
 * Binds three text views of a merge layout, under the group, inviter and remark ids. inflate
 * attaches the layout's children to the caller's parent and binds that parent. bind searches under
 * the root for each id in turn and constructs the holder only when none is missing.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_home_conversation_invite.xml (a merge layout inflated into its RvItemHomeConversationInvite view). */
public final class RvItemHomeConversationInviteBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up first, so when several views are missing, the thrown message names this one.
   */
  @NonNull
  public final TextView tvRvItemHomeConversationInviteGroup;

  @NonNull
  public final TextView tvRvItemHomeConversationInviteInviter;

  @NonNull
  public final TextView tvRvItemHomeConversationInviteRemark;

  private RvItemHomeConversationInviteBinding(@NonNull View rootView, @NonNull TextView tvRvItemHomeConversationInviteGroup, @NonNull TextView tvRvItemHomeConversationInviteInviter, @NonNull TextView tvRvItemHomeConversationInviteRemark) {
    this.rootView = rootView;
    this.tvRvItemHomeConversationInviteGroup = tvRvItemHomeConversationInviteGroup;
    this.tvRvItemHomeConversationInviteInviter = tvRvItemHomeConversationInviteInviter;
    this.tvRvItemHomeConversationInviteRemark = tvRvItemHomeConversationInviteRemark;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationInviteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflation when a null slips past the annotation at
    // run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_home_conversation_invite, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationInviteBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id on the failing view and skips the rest. If only the
    // inviter is missing, id is R.id.tvRvItemHomeConversationInviteInviter and the remark is never
    // searched.
    missingId: {
      id = R.id.tvRvItemHomeConversationInviteGroup;
      TextView tvRvItemHomeConversationInviteGroup = rootView.findViewById(id);
      if (tvRvItemHomeConversationInviteGroup == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationInviteInviter;
      TextView tvRvItemHomeConversationInviteInviter = rootView.findViewById(id);
      if (tvRvItemHomeConversationInviteInviter == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationInviteRemark;
      TextView tvRvItemHomeConversationInviteRemark = rootView.findViewById(id);
      if (tvRvItemHomeConversationInviteRemark == null) {
        break missingId;
      }

      return new RvItemHomeConversationInviteBinding(rootView, tvRvItemHomeConversationInviteGroup, tvRvItemHomeConversationInviteInviter, tvRvItemHomeConversationInviteRemark);
    }
    // getResourceName turns the int id into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
