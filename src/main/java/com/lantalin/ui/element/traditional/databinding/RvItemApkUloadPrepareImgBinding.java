/*
 * Binds an image-upload row: the image, a status text, and retry and delete texts used as buttons,
 * all inflated into a caller's parent. inflate attaches the layout's views to parent and then
 * calls bind on parent, so the binding's root is that parent. bind checks the four ids in order;
 * the first one findViewById cannot reach stops the search and is reported by resource name in a
 * NullPointerException. Instances keep only these references.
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
/** View binding of rv_item_apk_uload_prepare_img.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemApkUloadPrepareImgBinding {
  /**
   * The parent passed to inflate, or the view given to bind, containing all four views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemApkUloadPrepareImg;

  @NonNull
  public final TextView tvRvItemApkUloadPrepareImgStatus;

  /**
   * A TextView used as a button. Click handling is set up by whoever holds the binding.
   */
  @NonNull
  public final TextView btnRvItemApkUloadPrepareImgRetry;

  @NonNull
  public final TextView btnRvItemApkUloadPrepareImgDel;

  private RvItemApkUloadPrepareImgBinding(@NonNull View rootView, @NonNull ImageView ivRvItemApkUloadPrepareImg, @NonNull TextView tvRvItemApkUloadPrepareImgStatus, @NonNull TextView btnRvItemApkUloadPrepareImgRetry, @NonNull TextView btnRvItemApkUloadPrepareImgDel) {
    this.rootView = rootView;
    this.ivRvItemApkUloadPrepareImg = ivRvItemApkUloadPrepareImg;
    this.tvRvItemApkUloadPrepareImgStatus = tvRvItemApkUloadPrepareImgStatus;
    this.btnRvItemApkUloadPrepareImgRetry = btnRvItemApkUloadPrepareImgRetry;
    this.btnRvItemApkUloadPrepareImgDel = btnRvItemApkUloadPrepareImgDel;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkUloadPrepareImgBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null is rejected before inflating, since the views must be attached to parent and then found
    // through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. The returned view is ignored because bind searches
    // parent.
    inflater.inflate(R.layout.rv_item_apk_uload_prepare_img, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkUloadPrepareImgBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the image and status are found but the retry text is missing, id holds
    // R.id.btnRvItemApkUloadPrepareImgRetry, the message names it, and the delete id is never
    // looked up.
    missingId: {
      id = R.id.ivRvItemApkUloadPrepareImg;
      ImageView ivRvItemApkUloadPrepareImg = rootView.findViewById(id);
      if (ivRvItemApkUloadPrepareImg == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkUloadPrepareImgStatus;
      TextView tvRvItemApkUloadPrepareImgStatus = rootView.findViewById(id);
      if (tvRvItemApkUloadPrepareImgStatus == null) {
        break missingId;
      }

      id = R.id.btnRvItemApkUloadPrepareImgRetry;
      // Only presence and type are checked. Retry and delete are both TextViews, so if the layout
      // swapped their ids, binding would still succeed, just with the roles reversed.
      TextView btnRvItemApkUloadPrepareImgRetry = rootView.findViewById(id);
      if (btnRvItemApkUloadPrepareImgRetry == null) {
        break missingId;
      }

      id = R.id.btnRvItemApkUloadPrepareImgDel;
      TextView btnRvItemApkUloadPrepareImgDel = rootView.findViewById(id);
      if (btnRvItemApkUloadPrepareImgDel == null) {
        break missingId;
      }

      // All four views were found, so every public field is non-null.
      return new RvItemApkUloadPrepareImgBinding(rootView, ivRvItemApkUloadPrepareImg, tvRvItemApkUloadPrepareImgStatus, btnRvItemApkUloadPrepareImgRetry, btnRvItemApkUloadPrepareImgDel);
    }
    // Converts the failing int id into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
