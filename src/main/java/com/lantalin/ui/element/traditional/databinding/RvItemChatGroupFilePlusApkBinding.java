/*
 * Holds the icon, label, version and button views of a merge layout. inflate adds the layout's
 * children to the caller's parent and binds against that parent. bind looks the views up as icon,
 * label, version, then button, which is also the order of the constructor parameters, and throws
 * naming the first id it cannot find. The returned object exposes the found views as public final
 * fields and the parent through getRoot.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_chat_group_file_plus_apk.xml (a merge layout inflated into its RvItemChatGroupFilePlusApk view). */
public final class RvItemChatGroupFilePlusApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemChatGroupFilePlusApkIcon;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusApkLabel;

  @NonNull
  public final TextView tvRvItemChatGroupFilePlusApkVersion;

  @NonNull
  public final ImageView btnRvItemChatGroupFilePlusApk;

  /**
   * The two ImageView parameters sit first and last, and bind passes them in the same order, so
   * reordering only one side would silently swap the icon and the button.
   */
  private RvItemChatGroupFilePlusApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemChatGroupFilePlusApkIcon, @NonNull TextView tvRvItemChatGroupFilePlusApkLabel, @NonNull TextView tvRvItemChatGroupFilePlusApkVersion, @NonNull ImageView btnRvItemChatGroupFilePlusApk) {
    this.rootView = rootView;
    this.ivRvItemChatGroupFilePlusApkIcon = ivRvItemChatGroupFilePlusApkIcon;
    this.tvRvItemChatGroupFilePlusApkLabel = tvRvItemChatGroupFilePlusApkLabel;
    this.tvRvItemChatGroupFilePlusApkVersion = tvRvItemChatGroupFilePlusApkVersion;
    this.btnRvItemChatGroupFilePlusApk = btnRvItemChatGroupFilePlusApk;
  }

  /**
   * Returns the view the lookups searched; with inflate that is the parent, which can also hold
   * views that are not part of this layout.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatGroupFilePlusApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_chat_group_file_plus_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemChatGroupFilePlusApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemChatGroupFilePlusApkIcon;
      ImageView ivRvItemChatGroupFilePlusApkIcon = rootView.findViewById(id);
      if (ivRvItemChatGroupFilePlusApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusApkLabel;
      TextView tvRvItemChatGroupFilePlusApkLabel = rootView.findViewById(id);
      if (tvRvItemChatGroupFilePlusApkLabel == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatGroupFilePlusApkVersion;
      TextView tvRvItemChatGroupFilePlusApkVersion = rootView.findViewById(id);
      if (tvRvItemChatGroupFilePlusApkVersion == null) {
        break missingId;
      }

      id = R.id.btnRvItemChatGroupFilePlusApk;
      ImageView btnRvItemChatGroupFilePlusApk = rootView.findViewById(id);
      if (btnRvItemChatGroupFilePlusApk == null) {
        break missingId;
      }

      return new RvItemChatGroupFilePlusApkBinding(rootView, ivRvItemChatGroupFilePlusApkIcon, tvRvItemChatGroupFilePlusApkLabel, tvRvItemChatGroupFilePlusApkVersion, btnRvItemChatGroupFilePlusApk);
    }
    // If the icon lookup fails, none of the other three lookups run and the message names only the
    // icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
