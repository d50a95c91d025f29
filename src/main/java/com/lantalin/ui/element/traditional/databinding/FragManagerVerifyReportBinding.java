/*
 * Gives typed, non-null access to the views of the frag_manager_verify_report layout, whose root
 * must be a LinearLayout. Both inflate overloads end in bind, and a caller may also pass bind a
 * tree it already inflated. bind looks up flowManagerVerifyReportTab, the two TextViews and the
 * ViewPager by id, in that order. The private constructor runs only after every lookup has
 * succeeded, so each public field of a returned binding refers to a view inside the tree that
 * getRoot returns.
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

/** View binding of frag_manager_verify_report.xml, written in the style of the generated ones. */
public final class FragManagerVerifyReportBinding {
  /**
   * The root that was passed to bind. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flowManagerVerifyReportTab;

  @NonNull
  public final TextView btnManagerVerifyReportWait;

  @NonNull
  public final TextView btnManagerVerifyReportRecord;

  @NonNull
  public final ViewPager vpManagerVerifyReport;

  /**
   * This constructor is private and bind is its only caller, which is why every argument is known
   * to be non-null.
   */
  private FragManagerVerifyReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flowManagerVerifyReportTab, @NonNull TextView btnManagerVerifyReportWait, @NonNull TextView btnManagerVerifyReportRecord, @NonNull ViewPager vpManagerVerifyReport) {
    this.rootView = rootView;
    this.flowManagerVerifyReportTab = flowManagerVerifyReportTab;
    this.btnManagerVerifyReportWait = btnManagerVerifyReportWait;
    this.btnManagerVerifyReportRecord = btnManagerVerifyReportRecord;
    this.vpManagerVerifyReport = vpManagerVerifyReport;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragManagerVerifyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attach. The root then gets no layout
    // params from a parent until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragManagerVerifyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without adding the root to it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.frag_manager_verify_report, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragManagerVerifyReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and breaks out of this
    // block, id still holds the first missing view in lookup order.
    missingId: {
      id = R.id.flowManagerVerifyReportTab;
      LinearLayout flowManagerVerifyReportTab = rootView.findViewById(id);
      if (flowManagerVerifyReportTab == null) {
        break missingId;
      }

      id = R.id.btnManagerVerifyReportWait;
      TextView btnManagerVerifyReportWait = rootView.findViewById(id);
      if (btnManagerVerifyReportWait == null) {
        break missingId;
      }

      id = R.id.btnManagerVerifyReportRecord;
      TextView btnManagerVerifyReportRecord = rootView.findViewById(id);
      if (btnManagerVerifyReportRecord == null) {
        break missingId;
      }

      id = R.id.vpManagerVerifyReport;
      ViewPager vpManagerVerifyReport = rootView.findViewById(id);
      if (vpManagerVerifyReport == null) {
        break missingId;
      }

      // This cast runs only after all four lookups pass. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragManagerVerifyReportBinding((LinearLayout) rootView, flowManagerVerifyReportTab, btnManagerVerifyReportWait, btnManagerVerifyReportRecord, vpManagerVerifyReport);
    }
    // Suppose only btnManagerVerifyReportRecord is absent. The first two lookups pass, id holds
    // R.id.btnManagerVerifyReportRecord at the break, and the message ends in
    // "id/btnManagerVerifyReportRecord".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
