/*
 * Binds two ImageViews and a TextView from a merge-style item layout. inflate adds the children to
 * a caller's group and binds that group, making it the root. bind looks the three IDs up in order
 * and builds the binding only once all three are found; otherwise it throws with the first missing
 * ID's resource name.
 */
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
/** View binding of rv_item_store_area_select.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemStoreAreaSelectBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemStoreAreaSelectIcon;

  @NonNull
  public final TextView tvRvItemStoreAreaSelect;

  @NonNull
  public final ImageView ivRvItemStoreAreaSelected;

  private RvItemStoreAreaSelectBinding(@NonNull View rootView, @NonNull ImageView ivRvItemStoreAreaSelectIcon, @NonNull TextView tvRvItemStoreAreaSelect, @NonNull ImageView ivRvItemStoreAreaSelected) {
    this.rootView = rootView;
    this.ivRvItemStoreAreaSelectIcon = ivRvItemStoreAreaSelectIcon;
    this.tvRvItemStoreAreaSelect = tvRvItemStoreAreaSelect;
    this.ivRvItemStoreAreaSelected = ivRvItemStoreAreaSelected;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreAreaSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching is implied by the non-null parent, which a merge layout needs; without a parent
    // there would be no root to hold the children.
    inflater.inflate(R.layout.rv_item_store_area_select, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStoreAreaSelectBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path can name it. For example, if only the
    // last image is missing, the icon and text lookups pass and the message names
    // ivRvItemStoreAreaSelected.
    int id;
    missingId: {
      id = R.id.ivRvItemStoreAreaSelectIcon;
      ImageView ivRvItemStoreAreaSelectIcon = rootView.findViewById(id);
      if (ivRvItemStoreAreaSelectIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemStoreAreaSelect;
      TextView tvRvItemStoreAreaSelect = rootView.findViewById(id);
      if (tvRvItemStoreAreaSelect == null) {
        break missingId;
      }

      id = R.id.ivRvItemStoreAreaSelected;
      ImageView ivRvItemStoreAreaSelected = rootView.findViewById(id);
      if (ivRvItemStoreAreaSelected == null) {
        break missingId;
      }

      return new RvItemStoreAreaSelectBinding(rootView, ivRvItemStoreAreaSelectIcon, tvRvItemStoreAreaSelect, ivRvItemStoreAreaSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
