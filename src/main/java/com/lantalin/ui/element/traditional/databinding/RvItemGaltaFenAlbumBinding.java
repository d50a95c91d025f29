/*
 * Wraps a title text view and a button-named view, both looked up by id under one root, for an
 * album row. inflate adds the layout to the given parent and binds that parent. bind checks the
 * title first and then the button, and fails on the first one that is absent.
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
/** View binding of rv_item_galta_fen_album.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemGaltaFenAlbumBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGaltaFenAlbumTitle;

  /**
   * Typed as TextView, so whatever view carries this id must be a TextView or one of its
   * subclasses.
   */
  @NonNull
  public final TextView btnRvItemGaltaFenAlbumBtn;

  private RvItemGaltaFenAlbumBinding(@NonNull View rootView, @NonNull TextView tvRvItemGaltaFenAlbumTitle, @NonNull TextView btnRvItemGaltaFenAlbumBtn) {
    this.rootView = rootView;
    this.tvRvItemGaltaFenAlbumTitle = tvRvItemGaltaFenAlbumTitle;
    this.btnRvItemGaltaFenAlbumBtn = btnRvItemGaltaFenAlbumBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenAlbumBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_galta_fen_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemGaltaFenAlbumTitle;
      TextView tvRvItemGaltaFenAlbumTitle = rootView.findViewById(id);
      if (tvRvItemGaltaFenAlbumTitle == null) {
        break missingId;
      }

      id = R.id.btnRvItemGaltaFenAlbumBtn;
      // findViewById is generic, so assigning its result to a TextView inserts a cast. A view with
      // this id that is not a TextView raises ClassCastException here instead of the missing-view
      // exception.
      TextView btnRvItemGaltaFenAlbumBtn = rootView.findViewById(id);
      if (btnRvItemGaltaFenAlbumBtn == null) {
        break missingId;
      }

      return new RvItemGaltaFenAlbumBinding(rootView, tvRvItemGaltaFenAlbumTitle, btnRvItemGaltaFenAlbumBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
