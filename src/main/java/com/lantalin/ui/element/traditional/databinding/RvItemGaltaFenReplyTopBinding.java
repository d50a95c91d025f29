// Written in the style of a ViewBinding class generated from layout/rv_item_galta_fen_reply_top.xml.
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

/**
 * Holds an avatar image view and a button-named text view found by id under a root view. bind
 * fails rather than return a partly filled binding.
 */
public final class RvItemGaltaFenReplyTopBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemGaltaFenReplyTopAvatar;

  /**
   * Typed TextView despite the btn part of its name. The view behind
   * R.id.tv_rv_item_galta_fen_reply_top_btn must be a TextView or a subclass such as Button.
   */
  @NonNull
  public final TextView tvRvItemGaltaFenReplyTopBtn;

  private RvItemGaltaFenReplyTopBinding(@NonNull View rootView, @NonNull ImageView ivRvItemGaltaFenReplyTopAvatar, @NonNull TextView tvRvItemGaltaFenReplyTopBtn) {
    this.rootView = rootView;
    this.ivRvItemGaltaFenReplyTopAvatar = ivRvItemGaltaFenReplyTopAvatar;
    this.tvRvItemGaltaFenReplyTopBtn = tvRvItemGaltaFenReplyTopBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenReplyTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent and then binding parent means the two ids are searched among all of
    // parent's descendants, not just the newly inflated ones.
    inflater.inflate(R.layout.rv_item_galta_fen_reply_top, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenReplyTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_rv_item_galta_fen_reply_top_avatar;
      ImageView ivRvItemGaltaFenReplyTopAvatar = rootView.findViewById(id);
      if (ivRvItemGaltaFenReplyTopAvatar == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_galta_fen_reply_top_btn;
      TextView tvRvItemGaltaFenReplyTopBtn = rootView.findViewById(id);
      if (tvRvItemGaltaFenReplyTopBtn == null) {
        break missingId;
      }

      return new RvItemGaltaFenReplyTopBinding(rootView, ivRvItemGaltaFenReplyTopAvatar, tvRvItemGaltaFenReplyTopBtn);
    }
    // id is the avatar's id when the avatar was missing, and otherwise the button's id, because
    // the second assignment runs only after the first lookup succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
