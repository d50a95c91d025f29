/*
 * Binds an album row's title text, a LinearLayout holding icons and a count text, all inflated
 * into a caller's parent. inflate attaches the layout's views to parent, then hands parent to
 * bind, so parent serves as the root. bind finds the three views in order and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_apk_related_album.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemApkRelatedAlbumBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemApkRelatedAlbumTitle;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass of it, or
   * the cast in bind fails.
   */
  @NonNull
  public final LinearLayout llRvItemApkRelatedAlbumIcons;

  @NonNull
  public final TextView tvRvItemApkRelatedAlbumCount;

  private RvItemApkRelatedAlbumBinding(@NonNull View rootView, @NonNull TextView tvRvItemApkRelatedAlbumTitle, @NonNull LinearLayout llRvItemApkRelatedAlbumIcons, @NonNull TextView tvRvItemApkRelatedAlbumCount) {
    this.rootView = rootView;
    this.tvRvItemApkRelatedAlbumTitle = tvRvItemApkRelatedAlbumTitle;
    this.llRvItemApkRelatedAlbumIcons = llRvItemApkRelatedAlbumIcons;
    this.tvRvItemApkRelatedAlbumCount = tvRvItemApkRelatedAlbumCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkRelatedAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null is refused before inflating, with the message parent, since both attaching and the id
    // search need it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. Calling this again on the same parent adds a second
    // set of views with the same ids.
    inflater.inflate(R.layout.rv_item_apk_related_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkRelatedAlbumBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break leaves it pointing at the missing view. Example:
    // with the title found and the icons container absent, the message names
    // llRvItemApkRelatedAlbumIcons and the count is never looked up.
    missingId: {
      id = R.id.tvRvItemApkRelatedAlbumTitle;
      TextView tvRvItemApkRelatedAlbumTitle = rootView.findViewById(id);
      if (tvRvItemApkRelatedAlbumTitle == null) {
        break missingId;
      }

      id = R.id.llRvItemApkRelatedAlbumIcons;
      LinearLayout llRvItemApkRelatedAlbumIcons = rootView.findViewById(id);
      if (llRvItemApkRelatedAlbumIcons == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkRelatedAlbumCount;
      TextView tvRvItemApkRelatedAlbumCount = rootView.findViewById(id);
      if (tvRvItemApkRelatedAlbumCount == null) {
        break missingId;
      }

      // rootView is the parent when this is reached through inflate.
      return new RvItemApkRelatedAlbumBinding(rootView, tvRvItemApkRelatedAlbumTitle, llRvItemApkRelatedAlbumIcons, tvRvItemApkRelatedAlbumCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
