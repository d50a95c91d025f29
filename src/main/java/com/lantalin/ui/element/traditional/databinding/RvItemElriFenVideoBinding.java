/*
 * Binds three child views, a cover image and two text views, found by resource id under one root,
 * and exposes them as final fields for the code that renders the item. The static inflate puts the
 * layout's views into the caller's parent and binds that parent. bind alone can wrap a view tree
 * that was inflated elsewhere. The constructor is private, so these two factories are the only way
 * to build an instance.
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
/** View binding of rv_item_elri_fen_video.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemElriFenVideoBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemElriFenVideoCover;

  @NonNull
  public final TextView tvRvItemElriFenVideoName;

  @NonNull
  public final TextView tvRvItemElriFenVideoTime;

  private RvItemElriFenVideoBinding(@NonNull View rootView, @NonNull ImageView ivRvItemElriFenVideoCover, @NonNull TextView tvRvItemElriFenVideoName, @NonNull TextView tvRvItemElriFenVideoTime) {
    this.rootView = rootView;
    this.ivRvItemElriFenVideoCover = ivRvItemElriFenVideoCover;
    this.tvRvItemElriFenVideoName = tvRvItemElriFenVideoName;
    this.tvRvItemElriFenVideoTime = tvRvItemElriFenVideoTime;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemElriFenVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_elri_fen_video, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemElriFenVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before calling findViewById, so a break out of this labeled block
    // leaves id naming the first view not found, and the lookups after it are skipped. For
    // example, if the name text view is absent, the cover is found, the second check breaks, and
    // the message names R.id.tvRvItemElriFenVideoName.
    missingId: {
      id = R.id.ivRvItemElriFenVideoCover;
      ImageView ivRvItemElriFenVideoCover = rootView.findViewById(id);
      if (ivRvItemElriFenVideoCover == null) {
        break missingId;
      }

      id = R.id.tvRvItemElriFenVideoName;
      TextView tvRvItemElriFenVideoName = rootView.findViewById(id);
      if (tvRvItemElriFenVideoName == null) {
        break missingId;
      }

      id = R.id.tvRvItemElriFenVideoTime;
      TextView tvRvItemElriFenVideoTime = rootView.findViewById(id);
      if (tvRvItemElriFenVideoTime == null) {
        break missingId;
      }

      return new RvItemElriFenVideoBinding(rootView, ivRvItemElriFenVideoCover, tvRvItemElriFenVideoName, tvRvItemElriFenVideoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
