// Written in the style of a ViewBinding class generated from layout/rv_item_create_album_child_apk.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import com.lantalin.ui.element.traditional.R;

/**
 * Binds eight views of the create-album child item: an icon, label and version text, a button
 * area, an increase image, a button tip, a ConstraintLayout Group and a banned-tip text. bind
 * checks all eight before the private constructor runs, so every public field is set whenever an
 * instance exists.
 */
public final class RvItemCreateAlbumChildApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemCreateAlbumIcon;

  @NonNull
  public final TextView tvRvItemCreateAlbumLabel;

  @NonNull
  public final TextView tvRvItemCreateAlbumVersion;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View btnRvItemCreateAlbum;

  @NonNull
  public final ImageView ivRvItemCreateAlbumIncrease;

  @NonNull
  public final TextView tvRvItemCreateAlbumBtnTip;

  /**
   * A ConstraintLayout Group is itself a View, so findViewById can return it like any widget; it
   * still counts as required.
   */
  @NonNull
  public final Group groupRvItemCreateAlbumBtn;

  @NonNull
  public final TextView tvRvItemCreateAlbumTipBanned;

  private RvItemCreateAlbumChildApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemCreateAlbumIcon, @NonNull TextView tvRvItemCreateAlbumLabel, @NonNull TextView tvRvItemCreateAlbumVersion, @NonNull View btnRvItemCreateAlbum, @NonNull ImageView ivRvItemCreateAlbumIncrease, @NonNull TextView tvRvItemCreateAlbumBtnTip, @NonNull Group groupRvItemCreateAlbumBtn, @NonNull TextView tvRvItemCreateAlbumTipBanned) {
    this.rootView = rootView;
    this.ivRvItemCreateAlbumIcon = ivRvItemCreateAlbumIcon;
    this.tvRvItemCreateAlbumLabel = tvRvItemCreateAlbumLabel;
    this.tvRvItemCreateAlbumVersion = tvRvItemCreateAlbumVersion;
    this.btnRvItemCreateAlbum = btnRvItemCreateAlbum;
    this.ivRvItemCreateAlbumIncrease = ivRvItemCreateAlbumIncrease;
    this.tvRvItemCreateAlbumBtnTip = tvRvItemCreateAlbumBtnTip;
    this.groupRvItemCreateAlbumBtn = groupRvItemCreateAlbumBtn;
    this.tvRvItemCreateAlbumTipBanned = tvRvItemCreateAlbumTipBanned;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreateAlbumChildApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go straight into parent, and parent then serves as the root for bind and getRoot;
    // a second inflate into the same parent would add duplicate ids.
    inflater.inflate(R.layout.rv_item_create_album_child_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreateAlbumChildApkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; each null breaks out with id still holding the id just searched,
    // so only the first missing view is reported even if several are absent.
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

      id = R.id.tv_rv_item_create_album_version;
      TextView tvRvItemCreateAlbumVersion = rootView.findViewById(id);
      if (tvRvItemCreateAlbumVersion == null) {
        break missingId;
      }

      id = R.id.btn_rv_item_create_album;
      // No cast is needed beyond View here, so unlike the typed lookups this one cannot fail with
      // a ClassCastException.
      View btnRvItemCreateAlbum = rootView.findViewById(id);
      if (btnRvItemCreateAlbum == null) {
        break missingId;
      }

      id = R.id.iv_rv_item_create_album_increase;
      ImageView ivRvItemCreateAlbumIncrease = rootView.findViewById(id);
      if (ivRvItemCreateAlbumIncrease == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_create_album_btn_tip;
      TextView tvRvItemCreateAlbumBtnTip = rootView.findViewById(id);
      if (tvRvItemCreateAlbumBtnTip == null) {
        break missingId;
      }

      id = R.id.group_rv_item_create_album_btn;
      // The Group type forces a cast on assignment; a different view type with this id throws
      // ClassCastException instead of the missing-view error.
      Group groupRvItemCreateAlbumBtn = rootView.findViewById(id);
      if (groupRvItemCreateAlbumBtn == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_create_album_tip_banned;
      TextView tvRvItemCreateAlbumTipBanned = rootView.findViewById(id);
      if (tvRvItemCreateAlbumTipBanned == null) {
        break missingId;
      }

      return new RvItemCreateAlbumChildApkBinding(rootView, ivRvItemCreateAlbumIcon, tvRvItemCreateAlbumLabel, tvRvItemCreateAlbumVersion, btnRvItemCreateAlbum, ivRvItemCreateAlbumIncrease, tvRvItemCreateAlbumBtnTip, groupRvItemCreateAlbumBtn, tvRvItemCreateAlbumTipBanned);
    }
    // For example, if the icon, label and version views exist but the button view does not, id
    // equals R.id.btn_rv_item_create_album and the message ends with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
