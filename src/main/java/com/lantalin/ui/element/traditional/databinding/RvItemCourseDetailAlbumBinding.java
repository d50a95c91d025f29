/*
 * Gives typed access to the icon and title of a merge layout. inflate adds the layout's children
 * into the parent and binds against that parent. bind checks the icon first and the title second,
 * throwing a NullPointerException that names whichever is missing first.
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
/** View binding of rv_item_course_detail_album.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemCourseDetailAlbumBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCourseDetailAlbumIcon;

  @NonNull
  public final TextView tvRvItemCourseDetailAlbumTitle;

  /**
   * Reached only from bind once both lookups have succeeded, so neither field is null.
   */
  private RvItemCourseDetailAlbumBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCourseDetailAlbumIcon,
      @NonNull TextView tvRvItemCourseDetailAlbumTitle) {
    this.rootView = rootView;
    this.ivRvItemCourseDetailAlbumIcon = ivRvItemCourseDetailAlbumIcon;
    this.tvRvItemCourseDetailAlbumTitle = tvRvItemCourseDetailAlbumTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCourseDetailAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, which a merge layout requires, so
    // bind receives the parent rather than an inflated view.
    inflater.inflate(R.layout.rv_item_course_detail_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCourseDetailAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemCourseDetailAlbumIcon;
      ImageView ivRvItemCourseDetailAlbumIcon = rootView.findViewById(id);
      if (ivRvItemCourseDetailAlbumIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemCourseDetailAlbumTitle;
      TextView tvRvItemCourseDetailAlbumTitle = rootView.findViewById(id);
      if (tvRvItemCourseDetailAlbumTitle == null) {
        break missingId;
      }

      return new RvItemCourseDetailAlbumBinding(rootView, ivRvItemCourseDetailAlbumIcon, tvRvItemCourseDetailAlbumTitle);
    }
    // A root without the title yields "Missing required view with ID: " followed by the title's
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
