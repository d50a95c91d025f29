// Written in the style of a ViewBinding class generated from layout/rv_item_create_album_selected_apk.xml.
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

/**
 * Holds five views of a selected-apk row: icon, label, status text, a top button that is a
 * TextView and a minus button that is an ImageView, all found by bind under one root.
 */
public final class RvItemCreateAlbumSelectedApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCreateAlbumIcon;

  @NonNull
  public final TextView tvRvItemCreateAlbumLabel;

  @NonNull
  public final TextView tvRvItemCreateAlbumStatus;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass of it, or the
   * cast in bind fails.
   */
  @NonNull
  public final TextView btnRvItemCreateAlbumTop;

  /**
   * Declared as ImageView even though its name marks it as a button; bind casts the found view to
   * ImageView.
   */
  @NonNull
  public final ImageView btnRvItemCreateAlbumMinus;

  private RvItemCreateAlbumSelectedApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreateAlbumIcon, @NonNull TextView tvRvItemCreateAlbumLabel, @NonNull TextView tvRvItemCreateAlbumStatus, @NonNull TextView btnRvItemCreateAlbumTop, @NonNull ImageView btnRvItemCreateAlbumMinus) {
    this.rootView = rootView;
    this.ivRvItemCreateAlbumIcon = ivRvItemCreateAlbumIcon;
    this.tvRvItemCreateAlbumLabel = tvRvItemCreateAlbumLabel;
    this.tvRvItemCreateAlbumStatus = tvRvItemCreateAlbumStatus;
    this.btnRvItemCreateAlbumTop = btnRvItemCreateAlbumTop;
    this.btnRvItemCreateAlbumMinus = btnRvItemCreateAlbumMinus;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreateAlbumSelectedApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent, so bind searches parent and the returned binding's root is
    // that same parent.
    inflater.inflate(R.layout.rv_item_create_album_selected_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreateAlbumSelectedApkBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a null result jumps past the return to the code that
    // reports it.
    missingId: {
      id = R.id.iv_rv_item_create_album_icon;
      ImageView ivRvItemCreateAlbumIcon = rootView.findViewById(id);
      if (ivRvItemCreateAlbumIcon == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_create_album_label;
      TextView tvRvItemCreateAlbumLabel = rootView.findViewById(id);
      if (tvRvItemCreateAlbumLabel == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_create_album_status;
      TextView tvRvItemCreateAlbumStatus = rootView.findViewById(id);
      if (tvRvItemCreateAlbumStatus == null) {
        break missingId;
      }

      id = R.id.btn_rv_item_create_album_top;
      TextView btnRvItemCreateAlbumTop = rootView.findViewById(id);
      if (btnRvItemCreateAlbumTop == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all five lookups returned non-null
      // views.
      id = R.id.btn_rv_item_create_album_minus;
      ImageView btnRvItemCreateAlbumMinus = rootView.findViewById(id);
      if (btnRvItemCreateAlbumMinus == null) {
        break missingId;
      }

      return new RvItemCreateAlbumSelectedApkBinding(rootView, ivRvItemCreateAlbumIcon, tvRvItemCreateAlbumLabel, tvRvItemCreateAlbumStatus, btnRvItemCreateAlbumTop, btnRvItemCreateAlbumMinus);
    }
    // If, say, only the minus button is absent, id is R.id.btn_rv_item_create_album_minus here and
    // the exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
