/*
 * Holds the icon, name, status and tip views of one verify-apk row. inflate attaches the layout's
 * children to a caller's container and binds that container. bind searches for the four views in
 * field order and either returns the holder or throws a NullPointerException naming the first ID
 * it could not find.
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
/** View binding of rv_item_manager_verify_apk.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemManagerVerifyApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManagerVerifyApkIcon;

  @NonNull
  public final TextView tvRvItemManagerVerifyApkName;

  @NonNull
  public final TextView tvRvItemManagerVerifyApkStatus;

  @NonNull
  public final TextView tvRvItemManagerVerifyApkTip;

  /**
   * Private so that instances exist only after bind has found all four views.
   */
  private RvItemManagerVerifyApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManagerVerifyApkIcon,
      @NonNull TextView tvRvItemManagerVerifyApkName, @NonNull TextView tvRvItemManagerVerifyApkStatus,
      @NonNull TextView tvRvItemManagerVerifyApkTip) {
    this.rootView = rootView;
    this.ivRvItemManagerVerifyApkIcon = ivRvItemManagerVerifyApkIcon;
    this.tvRvItemManagerVerifyApkName = tvRvItemManagerVerifyApkName;
    this.tvRvItemManagerVerifyApkStatus = tvRvItemManagerVerifyApkStatus;
    this.tvRvItemManagerVerifyApkTip = tvRvItemManagerVerifyApkTip;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null because a merge layout can only be inflated into an existing
   * container. Afterwards parent, not a new view, is the root of the returned holder.
   */
  @NonNull
  public static RvItemManagerVerifyApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manager_verify_apk, parent);
    return bind(parent);
  }

  /**
   * Example: with the icon and name present but the status text absent, the block breaks with id
   * equal to the status ID. The tip is never looked up, and getResourceName supplies that ID's
   * name for the message.
   */
  @NonNull
  public static RvItemManagerVerifyApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemManagerVerifyApkIcon;
      ImageView ivRvItemManagerVerifyApkIcon = rootView.findViewById(id);
      if (ivRvItemManagerVerifyApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemManagerVerifyApkName;
      TextView tvRvItemManagerVerifyApkName = rootView.findViewById(id);
      if (tvRvItemManagerVerifyApkName == null) {
        break missingId;
      }

      id = R.id.tvRvItemManagerVerifyApkStatus;
      TextView tvRvItemManagerVerifyApkStatus = rootView.findViewById(id);
      if (tvRvItemManagerVerifyApkStatus == null) {
        break missingId;
      }

      id = R.id.tvRvItemManagerVerifyApkTip;
      TextView tvRvItemManagerVerifyApkTip = rootView.findViewById(id);
      if (tvRvItemManagerVerifyApkTip == null) {
        break missingId;
      }

      return new RvItemManagerVerifyApkBinding(rootView, ivRvItemManagerVerifyApkIcon, tvRvItemManagerVerifyApkName,
          tvRvItemManagerVerifyApkStatus, tvRvItemManagerVerifyApkTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
