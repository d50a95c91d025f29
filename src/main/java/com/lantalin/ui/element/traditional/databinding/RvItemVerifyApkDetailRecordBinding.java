/*
 * Binds the two TextViews of a merge-style item layout to typed fields. inflate attaches the
 * children to the given parent and binds that parent, so getRoot returns that parent. bind looks
 * up the user view, then the tip view, and throws with the first missing ID's resource name.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_verify_apk_detail_record.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemVerifyApkDetailRecordBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemVerifyApkDetailRecordUser;

  @NonNull
  public final TextView tvRvItemVerifyApkDetailRecordTip;

  private RvItemVerifyApkDetailRecordBinding(@NonNull View rootView, @NonNull TextView tvRvItemVerifyApkDetailRecordUser, @NonNull TextView tvRvItemVerifyApkDetailRecordTip) {
    this.rootView = rootView;
    this.tvRvItemVerifyApkDetailRecordUser = tvRvItemVerifyApkDetailRecordUser;
    this.tvRvItemVerifyApkDetailRecordTip = tvRvItemVerifyApkDetailRecordTip;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemVerifyApkDetailRecordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling this twice with one parent adds a second set of children; bind would then return the
    // first matches findViewById reaches, not necessarily the newest ones.
    inflater.inflate(R.layout.rv_item_verify_apk_detail_record, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemVerifyApkDetailRecordBinding bind(@NonNull View rootView) {
    // Left holding the last ID tried, so after a break it names the view that was not found. For
    // example, a tree with the user view but no tip view leaves it on
    // R.id.tvRvItemVerifyApkDetailRecordTip.
    int id;
    missingId: {
      id = R.id.tvRvItemVerifyApkDetailRecordUser;
      TextView tvRvItemVerifyApkDetailRecordUser = rootView.findViewById(id);
      if (tvRvItemVerifyApkDetailRecordUser == null) {
        break missingId;
      }

      id = R.id.tvRvItemVerifyApkDetailRecordTip;
      TextView tvRvItemVerifyApkDetailRecordTip = rootView.findViewById(id);
      if (tvRvItemVerifyApkDetailRecordTip == null) {
        break missingId;
      }

      return new RvItemVerifyApkDetailRecordBinding(rootView, tvRvItemVerifyApkDetailRecordUser, tvRvItemVerifyApkDetailRecordTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
