// Written in the style of a ViewBinding class generated from layout/rv_item_posts_reply_select_apk.xml.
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
 * Caches the icon view and two text views of the select-apk reply item; bind is the only path to
 * an instance, so callers can use the public fields without null checks.
 */
public final class RvItemPostsReplySelectApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemPostsReplySelectApkIcon;

  @NonNull
  public final TextView tvRvItemPostsReplySelectApkName;

  @NonNull
  public final TextView tvRvItemPostsReplySelectApkBtn;

  private RvItemPostsReplySelectApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemPostsReplySelectApkIcon, @NonNull TextView tvRvItemPostsReplySelectApkName, @NonNull TextView tvRvItemPostsReplySelectApkBtn) {
    this.rootView = rootView;
    this.ivRvItemPostsReplySelectApkIcon = ivRvItemPostsReplySelectApkIcon;
    this.tvRvItemPostsReplySelectApkName = tvRvItemPostsReplySelectApkName;
    this.tvRvItemPostsReplySelectApkBtn = tvRvItemPostsReplySelectApkBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsReplySelectApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused with a NullPointerException before the inflater is touched, since
    // the layout's views are added directly into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_posts_reply_select_apk, parent);
    // getRoot on the returned binding yields parent itself, and the fields point at views now
    // living inside parent.
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsReplySelectApkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failures: each null result breaks out with id
    // set to the ID just tried, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.iv_rv_item_posts_reply_select_apk_icon;
      ImageView ivRvItemPostsReplySelectApkIcon = rootView.findViewById(id);
      if (ivRvItemPostsReplySelectApkIcon == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_posts_reply_select_apk_name;
      TextView tvRvItemPostsReplySelectApkName = rootView.findViewById(id);
      if (tvRvItemPostsReplySelectApkName == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_posts_reply_select_apk_btn;
      TextView tvRvItemPostsReplySelectApkBtn = rootView.findViewById(id);
      if (tvRvItemPostsReplySelectApkBtn == null) {
        break missingId;
      }

      return new RvItemPostsReplySelectApkBinding(rootView, ivRvItemPostsReplySelectApkIcon, tvRvItemPostsReplySelectApkName, tvRvItemPostsReplySelectApkBtn);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing
    // tv_rv_item_posts_reply_select_apk_btn is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
