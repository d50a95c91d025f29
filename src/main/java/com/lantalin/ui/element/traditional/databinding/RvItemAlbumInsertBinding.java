/*
 * Binds a name text and a button text from views inflated directly into a given parent. inflate
 * attaches the views and then calls bind on the parent, which becomes the root. bind looks up both
 * ids in order and throws a NullPointerException naming the first one that is missing.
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
/** View binding of rv_item_album_insert.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemAlbumInsertBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemAlbumInsertName;

  @NonNull
  public final TextView btnRvItemAlbumInsertBtn;

  private RvItemAlbumInsertBinding(@NonNull View rootView, @NonNull TextView tvRvItemAlbumInsertName, @NonNull TextView btnRvItemAlbumInsertBtn) {
    this.rootView = rootView;
    this.tvRvItemAlbumInsertName = tvRvItemAlbumInsertName;
    this.btnRvItemAlbumInsertBtn = btnRvItemAlbumInsertBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The inflater must come from a context whose resources contain this layout, and parent must
   * already exist, because the views are attached to it right away.
   */
  @NonNull
  public static RvItemAlbumInsertBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since there would be nothing to attach to or
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_album_insert, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemAlbumInsertBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tvRvItemAlbumInsertName is found and btnRvItemAlbumInsertBtn is missing, id is
    // left at R.id.btnRvItemAlbumInsertBtn and the message names that resource.
    missingId: {
      id = R.id.tvRvItemAlbumInsertName;
      TextView tvRvItemAlbumInsertName = rootView.findViewById(id);
      if (tvRvItemAlbumInsertName == null) {
        break missingId;
      }

      id = R.id.btnRvItemAlbumInsertBtn;
      TextView btnRvItemAlbumInsertBtn = rootView.findViewById(id);
      if (btnRvItemAlbumInsertBtn == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so both public fields are set.
      return new RvItemAlbumInsertBinding(rootView, tvRvItemAlbumInsertName, btnRvItemAlbumInsertBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
