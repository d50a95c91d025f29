// Written in the style of a ViewBinding class generated from layout/rv_item_square_apks_icon.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Only bind constructs it, once its single image view has been found; after inflate, getRoot
 * returns the parent that received the layout's views rather than a separate item view.
 */
public final class RvItemSquareApksIconBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSquareApksIcon;

  private RvItemSquareApksIconBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSquareApksIcon) {
    this.rootView = rootView;
    this.ivRvItemSquareApksIcon = ivRvItemSquareApksIcon;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareApksIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused before inflating because the layout is attached to it and bind then
    // looks inside it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_square_apks_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareApksIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is iv_rv_item_square_apks_icon in snake_case, unlike the camelCase field;
      // the view there must be an ImageView or a subclass, or the assignment throws
      // ClassCastException.
      id = R.id.iv_rv_item_square_apks_icon;
      ImageView ivRvItemSquareApksIcon = rootView.findViewById(id);
      if (ivRvItemSquareApksIcon == null) {
        break missingId;
      }

      return new RvItemSquareApksIconBinding(rootView, ivRvItemSquareApksIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
