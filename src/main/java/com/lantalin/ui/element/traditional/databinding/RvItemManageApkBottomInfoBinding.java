/*
 * Binds an app's detail info block: an image plus eight text views for store and home links, the
 * home apk, publish and update times, publish area and a recommendation reason. inflate attaches
 * the layout's views to the caller's parent and binds that parent. bind resolves all nine ids in a
 * fixed order, stops at the first one missing and reports it by resource name. The private
 * constructor is called only after all nine lookups succeed, so a binding never has a null field.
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
/** View binding of rv_item_manage_apk_bottom_info.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemManageApkBottomInfoBinding {
  /**
   * The view that every lookup ran against; after inflate this is the caller's parent, so getRoot
   * returns that container, not a freshly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManageApkBottomInfoImage;

  /**
   * The link and time fields are all plain TextViews here; nothing in this class formats their
   * text or makes it clickable.
   */
  @NonNull
  public final TextView tvRvItemManageApkBottomInfoGoogleUrl;

  @NonNull
  public final TextView tvRvItemManageApkBottomInfoAppleUrl;

  @NonNull
  public final TextView tvRvItemManageApkBottomInfoHomeUrl;

  @NonNull
  public final TextView tvRvItemManageApkBottomInfoHomeApk;

  @NonNull
  public final TextView tvRvItemManageApkBottomInfoPubTime;

  @NonNull
  public final TextView tvRvItemManageApkBottomInfoUpdateTime;

  @NonNull
  public final TextView tvRvItemManageApkBottomInfoPubArea;

  @NonNull
  public final TextView tvRvItemManageApkBottomInfoRecommendReason;

  /**
   * Eight of the nine view parameters are TextViews, so swapping two arguments would still compile
   * but bind the wrong view; the argument order in bind must match this parameter list.
   */
  private RvItemManageApkBottomInfoBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManageApkBottomInfoImage, @NonNull TextView tvRvItemManageApkBottomInfoGoogleUrl, @NonNull TextView tvRvItemManageApkBottomInfoAppleUrl, @NonNull TextView tvRvItemManageApkBottomInfoHomeUrl, @NonNull TextView tvRvItemManageApkBottomInfoHomeApk, @NonNull TextView tvRvItemManageApkBottomInfoPubTime, @NonNull TextView tvRvItemManageApkBottomInfoUpdateTime, @NonNull TextView tvRvItemManageApkBottomInfoPubArea, @NonNull TextView tvRvItemManageApkBottomInfoRecommendReason) {
    this.rootView = rootView;
    this.ivRvItemManageApkBottomInfoImage = ivRvItemManageApkBottomInfoImage;
    this.tvRvItemManageApkBottomInfoGoogleUrl = tvRvItemManageApkBottomInfoGoogleUrl;
    this.tvRvItemManageApkBottomInfoAppleUrl = tvRvItemManageApkBottomInfoAppleUrl;
    this.tvRvItemManageApkBottomInfoHomeUrl = tvRvItemManageApkBottomInfoHomeUrl;
    this.tvRvItemManageApkBottomInfoHomeApk = tvRvItemManageApkBottomInfoHomeApk;
    this.tvRvItemManageApkBottomInfoPubTime = tvRvItemManageApkBottomInfoPubTime;
    this.tvRvItemManageApkBottomInfoUpdateTime = tvRvItemManageApkBottomInfoUpdateTime;
    this.tvRvItemManageApkBottomInfoPubArea = tvRvItemManageApkBottomInfoPubArea;
    this.tvRvItemManageApkBottomInfoRecommendReason = tvRvItemManageApkBottomInfoRecommendReason;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageApkBottomInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the run-time null case that the annotation cannot, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land inside parent directly; calling this again on the same parent would add a
    // second set, and findViewById would return the first match in child order.
    inflater.inflate(R.layout.rv_item_manage_apk_bottom_info, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageApkBottomInfoBinding bind(@NonNull View rootView) {
    int id;
    // Nine sequential lookups; each one overwrites id before searching, so a break leaves id at
    // the lookup that failed.
    missingId: {
      id = R.id.ivRvItemManageApkBottomInfoImage;
      ImageView ivRvItemManageApkBottomInfoImage = rootView.findViewById(id);
      if (ivRvItemManageApkBottomInfoImage == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageApkBottomInfoGoogleUrl;
      TextView tvRvItemManageApkBottomInfoGoogleUrl = rootView.findViewById(id);
      if (tvRvItemManageApkBottomInfoGoogleUrl == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageApkBottomInfoAppleUrl;
      TextView tvRvItemManageApkBottomInfoAppleUrl = rootView.findViewById(id);
      if (tvRvItemManageApkBottomInfoAppleUrl == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageApkBottomInfoHomeUrl;
      TextView tvRvItemManageApkBottomInfoHomeUrl = rootView.findViewById(id);
      if (tvRvItemManageApkBottomInfoHomeUrl == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageApkBottomInfoHomeApk;
      TextView tvRvItemManageApkBottomInfoHomeApk = rootView.findViewById(id);
      if (tvRvItemManageApkBottomInfoHomeApk == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageApkBottomInfoPubTime;
      TextView tvRvItemManageApkBottomInfoPubTime = rootView.findViewById(id);
      if (tvRvItemManageApkBottomInfoPubTime == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageApkBottomInfoUpdateTime;
      TextView tvRvItemManageApkBottomInfoUpdateTime = rootView.findViewById(id);
      if (tvRvItemManageApkBottomInfoUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageApkBottomInfoPubArea;
      TextView tvRvItemManageApkBottomInfoPubArea = rootView.findViewById(id);
      if (tvRvItemManageApkBottomInfoPubArea == null) {
        break missingId;
      }

      // Last check; reaching it means the eight earlier views were all found.
      id = R.id.tvRvItemManageApkBottomInfoRecommendReason;
      TextView tvRvItemManageApkBottomInfoRecommendReason = rootView.findViewById(id);
      if (tvRvItemManageApkBottomInfoRecommendReason == null) {
        break missingId;
      }

      return new RvItemManageApkBottomInfoBinding(rootView, ivRvItemManageApkBottomInfoImage, tvRvItemManageApkBottomInfoGoogleUrl, tvRvItemManageApkBottomInfoAppleUrl, tvRvItemManageApkBottomInfoHomeUrl, tvRvItemManageApkBottomInfoHomeApk, tvRvItemManageApkBottomInfoPubTime, tvRvItemManageApkBottomInfoUpdateTime, tvRvItemManageApkBottomInfoPubArea, tvRvItemManageApkBottomInfoRecommendReason);
    }
    // Example: if only the update time view is missing, the first six lookups succeed, the seventh
    // breaks out, and the message names the update time id; the two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
