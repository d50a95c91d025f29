// Written in the style of a ViewBinding class generated from layout/rv_item_posts_reply_more_btn.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds the three text views of the reply-actions list item; the private constructor means only
 * bind builds instances, and bind does so only after confirming every view exists.
 */
public final class RvItemPostsReplyMoreBtnBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemPostsReplyGreat;

  @NonNull
  public final TextView tvRvItemPostsReplyPass;

  @NonNull
  public final TextView tvRvItemPostsReplyRefuse;

  private RvItemPostsReplyMoreBtnBinding(@NonNull View rootView, @NonNull TextView tvRvItemPostsReplyGreat, @NonNull TextView tvRvItemPostsReplyPass, @NonNull TextView tvRvItemPostsReplyRefuse) {
    this.rootView = rootView;
    this.tvRvItemPostsReplyGreat = tvRvItemPostsReplyGreat;
    this.tvRvItemPostsReplyPass = tvRvItemPostsReplyPass;
    this.tvRvItemPostsReplyRefuse = tvRvItemPostsReplyRefuse;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsReplyMoreBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejecting a null parent up front matters because inflate uses parent as the attach target
    // and then binds against it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_posts_reply_more_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsReplyMoreBtnBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in field order; the first one missing exits the labeled block with id
    // still holding its ID, so later lookups never run.
    missingId: {
      id = R.id.tv_rv_item_posts_reply_great;
      TextView tvRvItemPostsReplyGreat = rootView.findViewById(id);
      if (tvRvItemPostsReplyGreat == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_posts_reply_pass;
      TextView tvRvItemPostsReplyPass = rootView.findViewById(id);
      if (tvRvItemPostsReplyPass == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_posts_reply_refuse;
      TextView tvRvItemPostsReplyRefuse = rootView.findViewById(id);
      if (tvRvItemPostsReplyRefuse == null) {
        break missingId;
      }

      return new RvItemPostsReplyMoreBtnBinding(rootView, tvRvItemPostsReplyGreat, tvRvItemPostsReplyPass, tvRvItemPostsReplyRefuse);
    }
    // Example: if tvRvItemPostsReplyGreat and tvRvItemPostsReplyPass are found but
    // tvRvItemPostsReplyRefuse is not, id is the refuse ID and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
