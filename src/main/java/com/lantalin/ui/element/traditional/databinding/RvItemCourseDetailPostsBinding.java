// Written in the style of a ViewBinding class generated from layout/rv_item_course_detail_posts.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Gives typed access to one TextView of a merge layout; the root held here is the parent the views
 * were inflated into, or whatever view bind was given.
 */
public final class RvItemCourseDetailPostsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCourseDetailPosts;

  private RvItemCourseDetailPostsBinding(@NonNull View rootView, @NonNull TextView tvRvItemCourseDetailPosts) {
    this.rootView = rootView;
    this.tvRvItemCourseDetailPosts = tvRvItemCourseDetailPosts;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailPostsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout needs a parent to receive its children, so null is rejected before the
    // inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_course_detail_posts, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailPostsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the id tv_rv_item_course_detail_posts while the field is named
      // tvRvItemCourseDetailPosts, so on failure the error message shows that id's resource name.
      id = R.id.tv_rv_item_course_detail_posts;
      TextView tvRvItemCourseDetailPosts = rootView.findViewById(id);
      if (tvRvItemCourseDetailPosts == null) {
        break missingId;
      }

      return new RvItemCourseDetailPostsBinding(rootView, tvRvItemCourseDetailPosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
