// Written in the style of a ViewBinding class generated from layout/rv_item_square_linear_apk.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Instances come only from bind, with the one image view already found; after inflate, getRoot
 * returns the parent into which the layout's views were added.
 */
public final class RvItemSquareLinearApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSquareLinearApk;

  private RvItemSquareLinearApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSquareLinearApk) {
    this.rootView = rootView;
    this.ivRvItemSquareLinearApk = ivRvItemSquareLinearApk;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareLinearApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating because bind searches that same parent for the
    // attached views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_square_linear_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareLinearApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is iv_rv_item_square_linear_apk in snake_case, not the camelCase of the field; the
      // view found there must be an ImageView or a subclass, or the assignment throws
      // ClassCastException.
      id = R.id.iv_rv_item_square_linear_apk;
      ImageView ivRvItemSquareLinearApk = rootView.findViewById(id);
      if (ivRvItemSquareLinearApk == null) {
        break missingId;
      }

      return new RvItemSquareLinearApkBinding(rootView, ivRvItemSquareLinearApk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
