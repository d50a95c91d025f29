/*
 * Holds typed references to the three views of a merge layout. inflate attaches the layout's
 * children directly to the given parent and passes that parent to bind, so the parent becomes the
 * root. bind looks each view up by id in a fixed order and builds the holder only when all three
 * are found; otherwise it throws, naming the first id that failed.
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
/** View binding of rv_item_galta_fen_video.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemGaltaFenVideoBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemGaltaFenVideoCover;

  @NonNull
  public final ImageView ivRvItemGaltaFenVideoPlay;

  @NonNull
  public final VideoView vvRvItemGaltaFenVideo;

  private RvItemGaltaFenVideoBinding(@NonNull View rootView, @NonNull ImageView ivRvItemGaltaFenVideoCover,
      @NonNull ImageView ivRvItemGaltaFenVideoPlay, @NonNull VideoView vvRvItemGaltaFenVideo) {
    this.rootView = rootView;
    this.ivRvItemGaltaFenVideoCover = ivRvItemGaltaFenVideoCover;
    this.ivRvItemGaltaFenVideoPlay = ivRvItemGaltaFenVideoPlay;
    this.vvRvItemGaltaFenVideo = vvRvItemGaltaFenVideo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here, before the inflater
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_galta_fen_video, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenVideoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view. If the cover exists but the play
    // icon does not, id is R.id.ivRvItemGaltaFenVideoPlay and the video view is never looked up.
    missingId: {
      id = R.id.ivRvItemGaltaFenVideoCover;
      ImageView ivRvItemGaltaFenVideoCover = rootView.findViewById(id);
      if (ivRvItemGaltaFenVideoCover == null) {
        break missingId;
      }

      id = R.id.ivRvItemGaltaFenVideoPlay;
      ImageView ivRvItemGaltaFenVideoPlay = rootView.findViewById(id);
      if (ivRvItemGaltaFenVideoPlay == null) {
        break missingId;
      }

      id = R.id.vvRvItemGaltaFenVideo;
      VideoView vvRvItemGaltaFenVideo = rootView.findViewById(id);
      if (vvRvItemGaltaFenVideo == null) {
        break missingId;
      }

      return new RvItemGaltaFenVideoBinding(rootView, ivRvItemGaltaFenVideoCover, ivRvItemGaltaFenVideoPlay, vvRvItemGaltaFenVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
