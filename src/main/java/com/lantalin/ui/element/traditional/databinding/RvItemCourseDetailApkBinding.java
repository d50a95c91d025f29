/*
 * Binds the icon and name views of a merge layout. inflate puts the layout's children directly
 * into the caller's parent and calls bind on it. bind looks up the icon, then the name, and
 * returns a binding only when both are found, keeping the parent as its root.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_course_detail_apk.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemCourseDetailApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCourseDetailApkIcon;

  @NonNull
  public final TextView tvRvItemCourseDetailApkName;

  private RvItemCourseDetailApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCourseDetailApkIcon,
      @NonNull TextView tvRvItemCourseDetailApkName) {
    this.rootView = rootView;
    this.ivRvItemCourseDetailApkIcon = ivRvItemCourseDetailApkIcon;
    this.tvRvItemCourseDetailApkName = tvRvItemCourseDetailApkName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since a merge layout has no view of its own to serve
    // as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_course_detail_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailApkBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the last lookup attempted so the failure path after the block can name
    // it; if the icon is missing, the name is never looked up.
    missingId: {
      id = R.id.ivRvItemCourseDetailApkIcon;
      ImageView ivRvItemCourseDetailApkIcon = rootView.findViewById(id);
      if (ivRvItemCourseDetailApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailApkName;
      TextView tvRvItemCourseDetailApkName = rootView.findViewById(id);
      if (tvRvItemCourseDetailApkName == null) {
        break missingId;
      }

      return new RvItemCourseDetailApkBinding(rootView, ivRvItemCourseDetailApkIcon, tvRvItemCourseDetailApkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
