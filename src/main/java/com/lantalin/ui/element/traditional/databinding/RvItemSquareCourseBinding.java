/*
 * Binds the text views and the two action controls of a square course item once its views sit
 * under a parent. inflate adds the layout's views directly into the parent and calls bind with
 * that parent, so getRoot yields the parent. bind resolves all seven views in a fixed order before
 * building the binding. A caller therefore gets either a fully populated instance or a
 * NullPointerException naming the first id that was not found.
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
/** View binding of rv_item_square_course.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSquareCourseBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareCourseLike;

  @NonNull
  public final TextView tvRvItemSquareCourseStatus;

  /**
   * Typed as TextView, so a Button or any other TextView subclass at this id is accepted.
   */
  @NonNull
  public final TextView btnRvItemSquareCoursePass;

  @NonNull
  public final TextView btnRvItemSquareCourseRefuse;

  @NonNull
  public final TextView tvRvItemSquareCourseTitle;

  @NonNull
  public final TextView tvRvItemSquareCourseNickname;

  @NonNull
  public final TextView tvRvItemSquareCourseTime;

  /**
   * Reached only from bind after all seven lookups have succeeded, which keeps every field
   * non-null.
   */
  private RvItemSquareCourseBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareCourseLike, @NonNull TextView tvRvItemSquareCourseStatus, @NonNull TextView btnRvItemSquareCoursePass, @NonNull TextView btnRvItemSquareCourseRefuse, @NonNull TextView tvRvItemSquareCourseTitle, @NonNull TextView tvRvItemSquareCourseNickname, @NonNull TextView tvRvItemSquareCourseTime) {
    this.rootView = rootView;
    this.tvRvItemSquareCourseLike = tvRvItemSquareCourseLike;
    this.tvRvItemSquareCourseStatus = tvRvItemSquareCourseStatus;
    this.btnRvItemSquareCoursePass = btnRvItemSquareCoursePass;
    this.btnRvItemSquareCourseRefuse = btnRvItemSquareCourseRefuse;
    this.tvRvItemSquareCourseTitle = tvRvItemSquareCourseTitle;
    this.tvRvItemSquareCourseNickname = tvRvItemSquareCourseNickname;
    this.tvRvItemSquareCourseTime = tvRvItemSquareCourseTime;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareCourseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Stops before inflating; the layout's views go into parent and bind searches parent, so a
    // null parent leaves nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling this twice on one parent adds a second set of views with the same ids, and the
    // lookups then return whichever match the search meets first.
    inflater.inflate(R.layout.rv_item_square_course, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareCourseBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, the break leaves id set to that view's id; e.g. if like, status and
    // both controls are found but the title is not, the message names tvRvItemSquareCourseTitle.
    missingId: {
      id = R.id.tvRvItemSquareCourseLike;
      TextView tvRvItemSquareCourseLike = rootView.findViewById(id);
      if (tvRvItemSquareCourseLike == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareCourseStatus;
      TextView tvRvItemSquareCourseStatus = rootView.findViewById(id);
      if (tvRvItemSquareCourseStatus == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareCoursePass;
      TextView btnRvItemSquareCoursePass = rootView.findViewById(id);
      if (btnRvItemSquareCoursePass == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareCourseRefuse;
      TextView btnRvItemSquareCourseRefuse = rootView.findViewById(id);
      if (btnRvItemSquareCourseRefuse == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareCourseTitle;
      TextView tvRvItemSquareCourseTitle = rootView.findViewById(id);
      if (tvRvItemSquareCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareCourseNickname;
      TextView tvRvItemSquareCourseNickname = rootView.findViewById(id);
      if (tvRvItemSquareCourseNickname == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareCourseTime;
      TextView tvRvItemSquareCourseTime = rootView.findViewById(id);
      if (tvRvItemSquareCourseTime == null) {
        break missingId;
      }

      return new RvItemSquareCourseBinding(rootView, tvRvItemSquareCourseLike, tvRvItemSquareCourseStatus, btnRvItemSquareCoursePass, btnRvItemSquareCourseRefuse, tvRvItemSquareCourseTitle, tvRvItemSquareCourseNickname, tvRvItemSquareCourseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
