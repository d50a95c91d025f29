/*
 * Binds the manager verify-apk screen: a LinearLayout named flowManagerVerifyApkTab, wait and
 * record TextViews, and a ViewPager. inflate builds frag_manager_verify_apk, and bind resolves the
 * four ids in field order, failing on the first one absent. The class holds no selection logic, so
 * linking the two TextViews to pager pages is left to callers.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of frag_manager_verify_apk.xml, written in the style of the generated ones. */
public final class FragManagerVerifyApkBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout; if the layout puts a view that is not a LinearLayout under this id,
   * the checked assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout flowManagerVerifyApkTab;

  @NonNull
  public final TextView btnManagerVerifyApkWait;

  @NonNull
  public final TextView btnManagerVerifyApkRecord;

  @NonNull
  public final ViewPager vpManagerVerifyApk;

  private FragManagerVerifyApkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flowManagerVerifyApkTab, @NonNull TextView btnManagerVerifyApkWait, @NonNull TextView btnManagerVerifyApkRecord, @NonNull ViewPager vpManagerVerifyApk) {
    this.rootView = rootView;
    this.flowManagerVerifyApkTab = flowManagerVerifyApkTab;
    this.btnManagerVerifyApkWait = btnManagerVerifyApkWait;
    this.btnManagerVerifyApkRecord = btnManagerVerifyApkRecord;
    this.vpManagerVerifyApk = vpManagerVerifyApk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragManagerVerifyApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragManagerVerifyApkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches on request and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_manager_verify_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragManagerVerifyApkBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the block it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.flowManagerVerifyApkTab;
      LinearLayout flowManagerVerifyApkTab = rootView.findViewById(id);
      if (flowManagerVerifyApkTab == null) {
        break missingId;
      }

      // With the tab strip found but btnManagerVerifyApkWait absent, the break happens here, id
      // stays at R.id.btnManagerVerifyApkWait, and the record and pager lookups never run.
      id = R.id.btnManagerVerifyApkWait;
      TextView btnManagerVerifyApkWait = rootView.findViewById(id);
      if (btnManagerVerifyApkWait == null) {
        break missingId;
      }

      id = R.id.btnManagerVerifyApkRecord;
      TextView btnManagerVerifyApkRecord = rootView.findViewById(id);
      if (btnManagerVerifyApkRecord == null) {
        break missingId;
      }

      id = R.id.vpManagerVerifyApk;
      ViewPager vpManagerVerifyApk = rootView.findViewById(id);
      if (vpManagerVerifyApk == null) {
        break missingId;
      }

      // All four references are non-null at this point; the root cast to LinearLayout is the final
      // check.
      return new FragManagerVerifyApkBinding((LinearLayout) rootView, flowManagerVerifyApkTab, btnManagerVerifyApkWait, btnManagerVerifyApkRecord, vpManagerVerifyApk);
    }
    // getResourceName converts the failed id into a package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
