/*
 * Binds one image-watcher page: a FrameLayout root holding a PhotoView from the XPopup library, a
 * raw TextView and a save ImageView. inflate builds frag_image_watcher_child and bind resolves the
 * three ids in that order, throwing a NullPointerException that names the first one absent.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import com.lxj.xpopup.photoview.PhotoView;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of frag_image_watcher_child.xml, written in the style of the generated ones. */
public final class FragImageWatcherChildBinding {
  /**
   * Typed FrameLayout, so getRoot returns it without a cast; the cast in bind is the only place
   * the root type is checked.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView pvImageWatcher;

  @NonNull
  public final TextView btnImageWatcherRaw;

  @NonNull
  public final ImageView btnImageWatcherSave;

  private FragImageWatcherChildBinding(@NonNull FrameLayout rootView, @NonNull PhotoView pvImageWatcher, @NonNull TextView btnImageWatcherRaw, @NonNull ImageView btnImageWatcherSave) {
    this.rootView = rootView;
    this.pvImageWatcher = pvImageWatcher;
    this.btnImageWatcherRaw = btnImageWatcherRaw;
    this.btnImageWatcherSave = btnImageWatcherSave;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragImageWatcherChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragImageWatcherChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, and attachment is the separate addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_image_watcher_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragImageWatcherChildBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so a break leaves it pointing at the missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.pvImageWatcher;
      PhotoView pvImageWatcher = rootView.findViewById(id);
      if (pvImageWatcher == null) {
        break missingId;
      }

      id = R.id.btnImageWatcherRaw;
      TextView btnImageWatcherRaw = rootView.findViewById(id);
      if (btnImageWatcherRaw == null) {
        break missingId;
      }

      id = R.id.btnImageWatcherSave;
      ImageView btnImageWatcherSave = rootView.findViewById(id);
      if (btnImageWatcherSave == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all three views are found, so a root of another type fails
      // with a ClassCastException here.
      return new FragImageWatcherChildBinding((FrameLayout) rootView, pvImageWatcher, btnImageWatcherRaw, btnImageWatcherSave);
    }
    // getResourceName converts the failed id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
