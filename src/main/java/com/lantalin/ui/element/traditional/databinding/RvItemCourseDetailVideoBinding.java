/*
 * Adds the course-detail video item's views to a given parent and binds three of them: a cover
 * image, a play image and a video view. inflate attaches the layout to the parent and passes that
 * parent to bind as the root, so getRoot returns the parent. bind can also be called directly on
 * any view that already contains the three ids. bind looks them up in a fixed order and stops at
 * the first one it cannot find, throwing instead of returning a partial binding.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_course_detail_video.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemCourseDetailVideoBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCourseDetailVideoCover;

  @NonNull
  public final ImageView ivRvItemCourseDetailVideoPlay;

  @NonNull
  public final VideoView vvRvItemCourseDetailVideo;

  private RvItemCourseDetailVideoBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCourseDetailVideoCover,
      @NonNull ImageView ivRvItemCourseDetailVideoPlay, @NonNull VideoView vvRvItemCourseDetailVideo) {
    this.rootView = rootView;
    this.ivRvItemCourseDetailVideoCover = ivRvItemCourseDetailVideoCover;
    this.ivRvItemCourseDetailVideoPlay = ivRvItemCourseDetailVideoPlay;
    this.vvRvItemCourseDetailVideo = vvRvItemCourseDetailVideo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the inflated views are attached to parent rather than returned as a new root, bind
    // must search parent itself.
    inflater.inflate(R.layout.rv_item_course_detail_video, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailVideoBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is overwritten, so when a break leaves this block it holds the id of
    // the first view that was not found.
    missingId: {
      id = R.id.ivRvItemCourseDetailVideoCover;
      ImageView ivRvItemCourseDetailVideoCover = rootView.findViewById(id);
      if (ivRvItemCourseDetailVideoCover == null) {
        break missingId;
      }

      id = R.id.ivRvItemCourseDetailVideoPlay;
      ImageView ivRvItemCourseDetailVideoPlay = rootView.findViewById(id);
      if (ivRvItemCourseDetailVideoPlay == null) {
        break missingId;
      }

      id = R.id.vvRvItemCourseDetailVideo;
      // findViewById is generic, so this assignment casts the result; a view with this id that is
      // not a VideoView throws ClassCastException here rather than reaching the null check.
      VideoView vvRvItemCourseDetailVideo = rootView.findViewById(id);
      if (vvRvItemCourseDetailVideo == null) {
        break missingId;
      }

      return new RvItemCourseDetailVideoBinding(rootView, ivRvItemCourseDetailVideoCover, ivRvItemCourseDetailVideoPlay, vvRvItemCourseDetailVideo);
    }
    // For example, if both images are found but the video view is not, id is still
    // R.id.vvRvItemCourseDetailVideo and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
