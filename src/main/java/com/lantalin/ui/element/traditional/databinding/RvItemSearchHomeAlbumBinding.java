/*
 * Binds the title, description and count text views of the album search item. inflate requires a
 * parent, places the layout's views into it and binds against that parent, so getRoot returns the
 * parent. bind alone can wrap any existing tree that holds the three IDs. Each lookup must succeed
 * before the next runs, and the first miss aborts with a NullPointerException naming that ID.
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

/** View binding of rv_item_search_home_album.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSearchHomeAlbumBinding {
  /**
   * Returned unchanged by getRoot; the binding never creates or replaces it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSearchHomeAlbumTitle;

  @NonNull
  public final TextView tvRvItemSearchHomeAlbumDesc;

  @NonNull
  public final TextView tvRvItemSearchHomeAlbumCount;

  private RvItemSearchHomeAlbumBinding(@NonNull View rootView, @NonNull TextView tvRvItemSearchHomeAlbumTitle, @NonNull TextView tvRvItemSearchHomeAlbumDesc, @NonNull TextView tvRvItemSearchHomeAlbumCount) {
    this.rootView = rootView;
    this.tvRvItemSearchHomeAlbumTitle = tvRvItemSearchHomeAlbumTitle;
    this.tvRvItemSearchHomeAlbumDesc = tvRvItemSearchHomeAlbumDesc;
    this.tvRvItemSearchHomeAlbumCount = tvRvItemSearchHomeAlbumCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomeAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_home_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchHomeAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor, so a half-filled binding is never created.
    missingId: {
      id = R.id.tvRvItemSearchHomeAlbumTitle;
      TextView tvRvItemSearchHomeAlbumTitle = rootView.findViewById(id);
      if (tvRvItemSearchHomeAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemSearchHomeAlbumDesc;
      TextView tvRvItemSearchHomeAlbumDesc = rootView.findViewById(id);
      if (tvRvItemSearchHomeAlbumDesc == null) {
        break missingId;
      }

      id = R.id.tvRvItemSearchHomeAlbumCount;
      TextView tvRvItemSearchHomeAlbumCount = rootView.findViewById(id);
      if (tvRvItemSearchHomeAlbumCount == null) {
        break missingId;
      }

      return new RvItemSearchHomeAlbumBinding(rootView, tvRvItemSearchHomeAlbumTitle, tvRvItemSearchHomeAlbumDesc, tvRvItemSearchHomeAlbumCount);
    }
    // For example, a tree with the title and description views but no count view gets through two
    // lookups and fails here with the count ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
