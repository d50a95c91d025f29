/*
 * Binds the manager home screen: the top-bar views, a DslTabLayout, three TextView tabs and a
 * ViewPager under a LinearLayout root. inflate builds frag_manager_home, and bind checks the eight
 * ids in field order (top bar, tab layout, tabs, then pager), stopping at the first one absent.
 * Every view is exposed as a public final field for callers to wire.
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

/** View binding of frag_manager_home.xml, written in the style of the generated ones. */
public final class FragManagerHomeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three top-bar ids are the same ones FragApkTypeBinding looks up, so both layouts must
   * define them with matching view types.
   */
  @NonNull
  public final ImageView btnCommonTopBarBack;

  @NonNull
  public final TextView tvCommonTopBarTitle;

  @NonNull
  public final ImageView btnCommonTopBarMore;

  @NonNull
  public final DslTabLayout tlManagerHome;

  /**
   * The three tab TextViews are looked up from the root, not from tlManagerHome, so findViewById
   * finds them anywhere in the tree; bind does not check that they sit inside the tab layout.
   */
  @NonNull
  public final TextView tabManagerHomeVerifyApk;

  @NonNull
  public final TextView tabManagerHomeVerifyReport;

  @NonNull
  public final TextView tabManagerHomeVerifySquare;

  @NonNull
  public final ViewPager vpManagerHome;

  /**
   * Parameter order matches the lookup order in bind, and the constructor stays private so every
   * instance has passed those checks.
   */
  private FragManagerHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCommonTopBarBack, @NonNull TextView tvCommonTopBarTitle, @NonNull ImageView btnCommonTopBarMore, @NonNull DslTabLayout tlManagerHome, @NonNull TextView tabManagerHomeVerifyApk, @NonNull TextView tabManagerHomeVerifyReport, @NonNull TextView tabManagerHomeVerifySquare, @NonNull ViewPager vpManagerHome) {
    this.rootView = rootView;
    this.btnCommonTopBarBack = btnCommonTopBarBack;
    this.tvCommonTopBarTitle = tvCommonTopBarTitle;
    this.btnCommonTopBarMore = btnCommonTopBarMore;
    this.tlManagerHome = tlManagerHome;
    this.tabManagerHomeVerifyApk = tabManagerHomeVerifyApk;
    this.tabManagerHomeVerifyReport = tabManagerHomeVerifyReport;
    this.tabManagerHomeVerifySquare = tabManagerHomeVerifySquare;
    this.vpManagerHome = vpManagerHome;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragManagerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragManagerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params; the addView below
    // attaches only on request and throws if the parent is null.
    View root = inflater.inflate(R.layout.frag_manager_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragManagerHomeBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the eight lookups, so after a break it identifies the failed
    // one.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants and returns the first match in
      // traversal order, so if an id appears more than once in the tree, only the first view found
      // is bound.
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

      id = R.id.tlManagerHome;
      DslTabLayout tlManagerHome = rootView.findViewById(id);
      if (tlManagerHome == null) {
        break missingId;
      }

      // If tabManagerHomeVerifyReport alone is absent, the top-bar lookups, tlManagerHome and
      // tabManagerHomeVerifyApk succeed, then the break leaves id at
      // R.id.tabManagerHomeVerifyReport, and vpManagerHome is never looked up.
      id = R.id.tabManagerHomeVerifyApk;
      TextView tabManagerHomeVerifyApk = rootView.findViewById(id);
      if (tabManagerHomeVerifyApk == null) {
        break missingId;
      }

      id = R.id.tabManagerHomeVerifyReport;
      TextView tabManagerHomeVerifyReport = rootView.findViewById(id);
      if (tabManagerHomeVerifyReport == null) {
        break missingId;
      }

      id = R.id.tabManagerHomeVerifySquare;
      TextView tabManagerHomeVerifySquare = rootView.findViewById(id);
      if (tabManagerHomeVerifySquare == null) {
        break missingId;
      }

      id = R.id.vpManagerHome;
      ViewPager vpManagerHome = rootView.findViewById(id);
      if (vpManagerHome == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all eight views are found, so a root of another type
      // fails here with a ClassCastException.
      return new FragManagerHomeBinding((LinearLayout) rootView, btnCommonTopBarBack, tvCommonTopBarTitle, btnCommonTopBarMore, tlManagerHome, tabManagerHomeVerifyApk, tabManagerHomeVerifyReport, tabManagerHomeVerifySquare, vpManagerHome);
    }
    // getResourceName turns the failed id into a package:type/entry string, so the message names
    // the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
