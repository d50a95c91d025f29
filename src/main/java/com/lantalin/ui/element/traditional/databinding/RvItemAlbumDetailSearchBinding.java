// Written in the style of a ViewBinding class generated from layout/rv_item_album_detail_search.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Holds an edit text and a text used as a button, taken from views attached to a parent supplied
 * by the caller. inflate adds the layout's views to parent and then binds against parent, so
 * getRoot is that parent.
 */
public final class RvItemAlbumDetailSearchBinding {
  /**
   * Not a view of this layout: the parent from inflate, or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etRvItemAlbumDetailSearch;

  @NonNull
  public final TextView tvRvItemAlbumDetailSearchBtn;

  private RvItemAlbumDetailSearchBinding(@NonNull View rootView, @NonNull EditText etRvItemAlbumDetailSearch, @NonNull TextView tvRvItemAlbumDetailSearchBtn) {
    this.rootView = rootView;
    this.etRvItemAlbumDetailSearch = etRvItemAlbumDetailSearch;
    this.tvRvItemAlbumDetailSearchBtn = tvRvItemAlbumDetailSearchBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAlbumDetailSearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit null check, since parent is both where the views are attached and where they are
    // searched for. The exception message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_album_detail_search, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemAlbumDetailSearchBinding bind(@NonNull View rootView) {
    int id;
    // The ids here are snake_case while the fields are camelCase, so renaming an id in the layout
    // means changing the matching R.id reference in this lookup. The search stops at the first
    // missing id, and that id's name goes into the exception.
    missingId: {
      id = R.id.et_rv_item_album_detail_search;
      // A view with this id that is not an EditText throws ClassCastException here rather than the
      // missing-id error.
      EditText etRvItemAlbumDetailSearch = rootView.findViewById(id);
      if (etRvItemAlbumDetailSearch == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_album_detail_search_btn;
      TextView tvRvItemAlbumDetailSearchBtn = rootView.findViewById(id);
      if (tvRvItemAlbumDetailSearchBtn == null) {
        break missingId;
      }

      return new RvItemAlbumDetailSearchBinding(rootView, etRvItemAlbumDetailSearch, tvRvItemAlbumDetailSearchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
