// Written in the style of a ViewBinding class generated from layout/rv_item_course_detail_title.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

public final class RvItemCourseDetailTitleBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCourseDetailTitle;

  private RvItemCourseDetailTitleBinding(@NonNull View rootView, @NonNull TextView tvRvItemCourseDetailTitle) {
    this.rootView = rootView;
    this.tvRvItemCourseDetailTitle = tvRvItemCourseDetailTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, so parent is what bind receives
    // as its root and what getRoot later returns, not a separate item view.
    inflater.inflate(R.layout.rv_item_course_detail_title, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null leaves this labeled block early, skipping the return, so only a
    // fully found set of views yields a binding.
    missingId: {
      id = R.id.tv_rv_item_course_detail_title;
      TextView tvRvItemCourseDetailTitle = rootView.findViewById(id);
      if (tvRvItemCourseDetailTitle == null) {
        break missingId;
      }

      return new RvItemCourseDetailTitleBinding(rootView, tvRvItemCourseDetailTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing title view yields
    // "Missing required view with ID: " followed by a name ending in
    // id/tv_rv_item_course_detail_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
