/*
 * Binds a name text and a button text that are inflated straight into a caller's parent. inflate
 * attaches the layout to parent and then binds against parent itself, so getRoot returns that
 * parent rather than a new view. bind can also be used on its own with any view that contains both
 * ids, and it throws naming the first id it cannot find.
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
/** View binding of rv_item_album_detail_apk.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemAlbumDetailApkBinding {
  /**
   * Not a view of this layout: the parent from inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemAlbumDetailApkName;

  @NonNull
  public final TextView btnRvItemAlbumDetailApkBtn;

  private RvItemAlbumDetailApkBinding(@NonNull View rootView, @NonNull TextView tvRvItemAlbumDetailApkName, @NonNull TextView btnRvItemAlbumDetailApkBtn) {
    this.rootView = rootView;
    this.tvRvItemAlbumDetailApkName = tvRvItemAlbumDetailApkName;
    this.btnRvItemAlbumDetailApkBtn = btnRvItemAlbumDetailApkBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAlbumDetailApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is annotated non-null but is checked anyway, because the layout is attached to it and
    // then searched through it. A null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the inflated views become children
    // of parent. The returned view is ignored.
    inflater.inflate(R.layout.rv_item_album_detail_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemAlbumDetailApkBinding bind(@NonNull View rootView) {
    int id;
    // If parent already holds views with these ids from an earlier inflate, findViewById returns
    // the first match it reaches, which need not be the one just added.
    missingId: {
      id = R.id.tvRvItemAlbumDetailApkName;
      TextView tvRvItemAlbumDetailApkName = rootView.findViewById(id);
      if (tvRvItemAlbumDetailApkName == null) {
        break missingId;
      }

      id = R.id.btnRvItemAlbumDetailApkBtn;
      TextView btnRvItemAlbumDetailApkBtn = rootView.findViewById(id);
      if (btnRvItemAlbumDetailApkBtn == null) {
        break missingId;
      }

      // When called from inflate, rootView here is the caller's parent.
      return new RvItemAlbumDetailApkBinding(rootView, tvRvItemAlbumDetailApkName, btnRvItemAlbumDetailApkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
