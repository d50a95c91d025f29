/*
 * Binds a single text view, inflated into a caller's parent, that the layout identifies by a
 * URL-named id. inflate attaches the views to parent and binds against parent, so getRoot is that
 * parent. bind makes one lookup and throws if it fails.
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
/** View binding of rv_item_apk_related_media.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemApkRelatedMediaBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemApkRelatedMediaUrl;

  private RvItemApkRelatedMediaBinding(@NonNull View rootView, @NonNull TextView tvRvItemApkRelatedMediaUrl) {
    this.rootView = rootView;
    this.tvRvItemApkRelatedMediaUrl = tvRvItemApkRelatedMediaUrl;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkRelatedMediaBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the view is attached to it and then found through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the view to parent, which is why bind below searches
    // parent itself.
    inflater.inflate(R.layout.rv_item_apk_related_media, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkRelatedMediaBinding bind(@NonNull View rootView) {
    int id;
    // With only one id, a failure always reports tvRvItemApkRelatedMediaUrl.
    missingId: {
      id = R.id.tvRvItemApkRelatedMediaUrl;
      TextView tvRvItemApkRelatedMediaUrl = rootView.findViewById(id);
      if (tvRvItemApkRelatedMediaUrl == null) {
        break missingId;
      }

      // Only reached when the text view was found.
      return new RvItemApkRelatedMediaBinding(rootView, tvRvItemApkRelatedMediaUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
