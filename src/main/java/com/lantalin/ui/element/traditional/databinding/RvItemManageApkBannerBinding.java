/*
 * Binds a banner item made of a nested EpoxyRecyclerView and a preview image. inflate attaches the
 * layout's views to the given parent; bind then resolves the list first and the image second,
 * building the binding only if both exist.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_manage_apk_banner.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemManageApkBannerBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by the generic findViewById, so a view of another type with this id would throw
   * ClassCastException in bind rather than NullPointerException.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemManageApkBanner;

  @NonNull
  public final ImageView ivRvItemManageApkBannerPreview;

  private RvItemManageApkBannerBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvRvItemManageApkBanner, @NonNull ImageView ivRvItemManageApkBannerPreview) {
    this.rootView = rootView;
    this.rvRvItemManageApkBanner = rvRvItemManageApkBanner;
    this.ivRvItemManageApkBannerPreview = ivRvItemManageApkBannerPreview;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageApkBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is not needed: bind searches parent, which now contains the
    // views.
    inflater.inflate(R.layout.rv_item_manage_apk_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageApkBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up first; if both views are absent, the error names the list id.
      id = R.id.rvRvItemManageApkBanner;
      EpoxyRecyclerView rvRvItemManageApkBanner = rootView.findViewById(id);
      if (rvRvItemManageApkBanner == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageApkBannerPreview;
      ImageView ivRvItemManageApkBannerPreview = rootView.findViewById(id);
      if (ivRvItemManageApkBannerPreview == null) {
        break missingId;
      }

      return new RvItemManageApkBannerBinding(rootView, rvRvItemManageApkBanner, ivRvItemManageApkBannerPreview);
    }
    // Example: the list is found but the preview is missing, so id holds the preview id and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
