/*
 * Wraps the frag_report layout: a LinearLayout root holding llReportReasons, etReportInput and
 * btnReportSubmit. inflate creates the tree and passes it to bind. bind checks the three ids in
 * that order, then either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id that is absent.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of frag_report.xml, written in the style of the generated ones. */
public final class FragReportBinding {
  /**
   * This is the tree root returned by getRoot. It is the object a caller adds to a parent or
   * returns as a fragment's view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReportReasons;

  @NonNull
  public final EditText etReportInput;

  @NonNull
  public final TextView btnReportSubmit;

  private FragReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llReportReasons, @NonNull EditText etReportInput, @NonNull TextView btnReportSubmit) {
    this.rootView = rootView;
    this.llReportReasons = llReportReasons;
    this.etReportInput = etReportInput;
    this.btnReportSubmit = btnReportSubmit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot is false here.
    View root = inflater.inflate(R.layout.frag_report, parent, false);
    if (attachToParent) {
      // A true attachToParent together with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragReportBinding bind(@NonNull View rootView) {
    int id;
    // id carries the id of the current step out of the block, so the error path knows which view
    // was missing.
    missingId: {
      id = R.id.llReportReasons;
      LinearLayout llReportReasons = rootView.findViewById(id);
      if (llReportReasons == null) {
        break missingId;
      }

      id = R.id.etReportInput;
      // The assignment casts the found view to EditText. A non-EditText view under this id
      // therefore fails with ClassCastException rather than taking the break.
      EditText etReportInput = rootView.findViewById(id);
      if (etReportInput == null) {
        break missingId;
      }

      id = R.id.btnReportSubmit;
      TextView btnReportSubmit = rootView.findViewById(id);
      if (btnReportSubmit == null) {
        break missingId;
      }

      return new FragReportBinding((LinearLayout) rootView, llReportReasons, etReportInput, btnReportSubmit);
    }
    // For example, if etReportInput is absent, id holds R.id.etReportInput and the message ends
    // with "id/etReportInput". btnReportSubmit is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
