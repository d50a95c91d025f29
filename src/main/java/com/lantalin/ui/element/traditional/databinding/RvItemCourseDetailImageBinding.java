/*
 * Binds the single ImageView of a merge layout. inflate attaches the layout's children to the
 * parent and returns bind applied to it, so the binding's root is that parent. bind fails with a
 * NullPointerException naming the image's resource id when the image cannot be found beneath the
 * root.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_course_detail_image.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemCourseDetailImageBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCourseDetailImageImage;

  /**
   * Private so every instance comes from bind, which has already checked that the image is
   * present.
   */
  private RvItemCourseDetailImageBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCourseDetailImageImage) {
    this.rootView = rootView;
    this.ivRvItemCourseDetailImageImage = ivRvItemCourseDetailImageImage;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_course_detail_image, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailImageBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single exit to the error path, taken when
    // findViewById returns null.
    missingId: {
      id = R.id.ivRvItemCourseDetailImageImage;
      ImageView ivRvItemCourseDetailImageImage = rootView.findViewById(id);
      if (ivRvItemCourseDetailImageImage == null) {
        break missingId;
      }

      return new RvItemCourseDetailImageBinding(rootView, ivRvItemCourseDetailImageImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
