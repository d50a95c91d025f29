// Written in the style of a ViewBinding class generated from layout/rv_item_course_detail_user.xml.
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
 * Instances come only from bind, through the private constructor, and keep the root plus the one
 * user text view found under it.
 */
public final class RvItemCourseDetailUserBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCourseDetailUser;

  private RvItemCourseDetailUserBinding(@NonNull View rootView, @NonNull TextView tvRvItemCourseDetailUser) {
    this.rootView = rootView;
    this.tvRvItemCourseDetailUser = tvRvItemCourseDetailUser;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Java callers can pass null despite the annotation; this check fails with a
    // NullPointerException naming "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating a second time into the same parent adds a second copy of the views, and the lookup
    // in bind can then return the copy added first.
    inflater.inflate(R.layout.rv_item_course_detail_user, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailUserBinding bind(@NonNull View rootView) {
    int id;
    // id records the resource being looked up, so the code after this block can report exactly
    // which view was absent.
    missingId: {
      id = R.id.tv_rv_item_course_detail_user;
      TextView tvRvItemCourseDetailUser = rootView.findViewById(id);
      if (tvRvItemCourseDetailUser == null) {
        break missingId;
      }

      return new RvItemCourseDetailUserBinding(rootView, tvRvItemCourseDetailUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
