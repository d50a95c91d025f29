/*
 * Binds the single text view of a merge layout. inflate adds the layout's children into the
 * caller's parent and binds that parent, so getRoot returns it. bind looks for the text view under
 * the root and throws a NullPointerException naming its resource id if it is absent.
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
/** View binding of rv_item_course_detail_text.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemCourseDetailTextBinding {
  /**
   * The view bind searched from; after inflate this is the parent, not a view defined in the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCourseDetailTextText;

  private RvItemCourseDetailTextBinding(@NonNull View rootView, @NonNull TextView tvRvItemCourseDetailTextText) {
    this.rootView = rootView;
    this.tvRvItemCourseDetailTextText = tvRvItemCourseDetailTextText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_course_detail_text, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemCourseDetailTextText;
      TextView tvRvItemCourseDetailTextText = rootView.findViewById(id);
      if (tvRvItemCourseDetailTextText == null) {
        break missingId;
      }

      return new RvItemCourseDetailTextBinding(rootView, tvRvItemCourseDetailTextText);
    }
    // A root lacking the text view gives "Missing required view with ID: " followed by that id's
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
