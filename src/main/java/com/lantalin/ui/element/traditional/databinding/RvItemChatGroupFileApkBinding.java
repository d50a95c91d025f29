/*
 * Gives typed access to the delete button, icon, label and version views of a merge layout. The
 * layout's children are inflated straight into the caller's parent, which then becomes the root
 * passed to bind. bind checks each id in turn and builds the binding only if every view exists
 * under that root. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_chat_group_file_apk.xml (a merge layout inflated into its RvItemChatGroupFileApk view). */
public final class RvItemChatGroupFileApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRvItemChatGroupFileApkDel;

  @NonNull
  public final ImageView ivRvItemChatGroupFileApkIcon;

  @NonNull
  public final TextView tvRvItemChatGroupFileApkLabel;

  @NonNull
  public final TextView tvRvItemChatGroupFileApkVersion;

  /**
   * Two ImageView and two TextView parameters share types, so the argument order in bind must
   * match this order; a swap would still compile but would put views in the wrong fields.
   */
  private RvItemChatGroupFileApkBinding(@NonNull View rootView, @NonNull ImageView btnRvItemChatGroupFileApkDel, @NonNull ImageView ivRvItemChatGroupFileApkIcon, @NonNull TextView tvRvItemChatGroupFileApkLabel, @NonNull TextView tvRvItemChatGroupFileApkVersion) {
    this.rootView = rootView;
    this.btnRvItemChatGroupFileApkDel = btnRvItemChatGroupFileApkDel;
    this.ivRvItemChatGroupFileApkIcon = ivRvItemChatGroupFileApkIcon;
    this.tvRvItemChatGroupFileApkLabel = tvRvItemChatGroupFileApkLabel;
    this.tvRvItemChatGroupFileApkVersion = tvRvItemChatGroupFileApkVersion;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatGroupFileApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling this a second time on the same parent adds a second set of children, and the lookups
    // in bind then return whichever matching view findViewById reaches first.
    inflater.inflate(R.layout.rv_item_chat_group_file_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemChatGroupFileApkBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that the error path after it can still read the
    // id of the lookup that failed.
    missingId: {
      id = R.id.btnRvItemChatGroupFileApkDel;
      ImageView btnRvItemChatGroupFileApkDel = rootView.findViewById(id);
      if (btnRvItemChatGroupFileApkDel == null) {
        break missingId;
      }

      id = R.id.ivRvItemChatGroupFileApkIcon;
      ImageView ivRvItemChatGroupFileApkIcon = rootView.findViewById(id);
      if (ivRvItemChatGroupFileApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFileApkLabel;
      TextView tvRvItemChatGroupFileApkLabel = rootView.findViewById(id);
      if (tvRvItemChatGroupFileApkLabel == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFileApkVersion;
      TextView tvRvItemChatGroupFileApkVersion = rootView.findViewById(id);
      if (tvRvItemChatGroupFileApkVersion == null) {
        break missingId;
      }

      return new RvItemChatGroupFileApkBinding(rootView, btnRvItemChatGroupFileApkDel, ivRvItemChatGroupFileApkIcon, tvRvItemChatGroupFileApkLabel, tvRvItemChatGroupFileApkVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
