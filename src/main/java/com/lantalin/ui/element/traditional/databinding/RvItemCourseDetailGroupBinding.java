/*
 * Binds the single name TextView of a merge layout. inflate adds the layout's children to the
 * parent and binds against the parent, so getRoot returns the caller's container. bind throws a
 * NullPointerException with the view's resource name when the name view cannot be found under the
 * root.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_course_detail_group.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemCourseDetailGroupBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCourseDetailGroupName;

  private RvItemCourseDetailGroupBinding(@NonNull View rootView, @NonNull TextView tvRvItemCourseDetailGroupName) {
    this.rootView = rootView;
    this.tvRvItemCourseDetailGroupName = tvRvItemCourseDetailGroupName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_course_detail_group, parent);
    // The value returned by inflate is ignored; bind searches from parent, where the merged
    // children now sit.
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemCourseDetailGroupName;
      TextView tvRvItemCourseDetailGroupName = rootView.findViewById(id);
      if (tvRvItemCourseDetailGroupName == null) {
        break missingId;
      }

      return new RvItemCourseDetailGroupBinding(rootView, tvRvItemCourseDetailGroupName);
    }
    // Resolves the numeric id to its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
