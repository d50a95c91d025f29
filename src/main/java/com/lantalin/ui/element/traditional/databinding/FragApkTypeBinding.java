/*
 * Binds the apk-type screen: a top bar with back, title and more views, a DslTabLayout and a
 * ViewPager. inflate builds frag_apk_type, and bind checks the five ids in field order, top bar
 * first, stopping at the first one absent. The fields are public and final, so callers wire the
 * tab layout and pager directly once bind returns.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.angcyo.tablayout.DslTabLayout;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of frag_apk_type.xml, written in the style of the generated ones. */
public final class FragApkTypeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FragManagerHomeBinding looks up the same three top-bar ids, so both layouts need views with
   * these ids and matching types for bind to succeed.
   */
  @NonNull
  public final ImageView btnCommonTopBarBack;

  @NonNull
  public final TextView tvCommonTopBarTitle;

  @NonNull
  public final ImageView btnCommonTopBarMore;

  @NonNull
  public final DslTabLayout tlApkType;

  @NonNull
  public final ViewPager vpApkType;

  private FragApkTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCommonTopBarBack, @NonNull TextView tvCommonTopBarTitle, @NonNull ImageView btnCommonTopBarMore, @NonNull DslTabLayout tlApkType, @NonNull ViewPager vpApkType) {
    this.rootView = rootView;
    this.btnCommonTopBarBack = btnCommonTopBarBack;
    this.tvCommonTopBarTitle = tvCommonTopBarTitle;
    this.btnCommonTopBarMore = btnCommonTopBarMore;
    this.tlApkType = tlApkType;
    this.vpApkType = vpApkType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApkTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent forced to false keeps the parent's layout params; the manual
    // addView below then attaches only when asked.
    View root = inflater.inflate(R.layout.frag_apk_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApkTypeBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnCommonTopBarBack;
      ImageView btnCommonTopBarBack = rootView.findViewById(id);
      if (btnCommonTopBarBack == null) {
        break missingId;
      }

      id = R.id.tvCommonTopBarTitle;
      TextView tvCommonTopBarTitle = rootView.findViewById(id);
      if (tvCommonTopBarTitle == null) {
        break missingId;
      }

      id = R.id.btnCommonTopBarMore;
      ImageView btnCommonTopBarMore = rootView.findViewById(id);
      if (btnCommonTopBarMore == null) {
        break missingId;
      }

      // Lookups run in field order; if tlApkType and vpApkType are both absent, the break happens
      // here and the message names only tlApkType.
      id = R.id.tlApkType;
      DslTabLayout tlApkType = rootView.findViewById(id);
      if (tlApkType == null) {
        break missingId;
      }

      id = R.id.vpApkType;
      ViewPager vpApkType = rootView.findViewById(id);
      if (vpApkType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five views are found, so a different root
      // type surfaces as a ClassCastException.
      return new FragApkTypeBinding((LinearLayout) rootView, btnCommonTopBarBack, tvCommonTopBarTitle, btnCommonTopBarMore, tlApkType, vpApkType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
