/*
 * Wraps the check image, avatar image and name text of a merge layout in one holder. inflate adds
 * the layout's children to the given parent and binds against that parent, which getRoot then
 * returns. bind searches under its root for the three ids in that order. The constructor runs only
 * after every lookup returned non-null, so the public fields are never null.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_group_plus_user_select.xml (a merge layout inflated into its RvItemGroupPlusUserSelect view). */
public final class RvItemGroupPlusUserSelectBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemGroupPlusUserSelectCheck;

  @NonNull
  public final ImageView ivRvItemGroupPlusUserSelectAvatar;

  @NonNull
  public final TextView tvRvItemGroupPlusUserSelectName;

  private RvItemGroupPlusUserSelectBinding(@NonNull View rootView, @NonNull ImageView ivRvItemGroupPlusUserSelectCheck,
      @NonNull ImageView ivRvItemGroupPlusUserSelectAvatar, @NonNull TextView tvRvItemGroupPlusUserSelectName) {
    this.rootView = rootView;
    this.ivRvItemGroupPlusUserSelectCheck = ivRvItemGroupPlusUserSelectCheck;
    this.ivRvItemGroupPlusUserSelectAvatar = ivRvItemGroupPlusUserSelectAvatar;
    this.tvRvItemGroupPlusUserSelectName = tvRvItemGroupPlusUserSelectName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupPlusUserSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails fast with "parent" as the message; a merge layout cannot be inflated
    // without a parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_group_plus_user_select, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupPlusUserSelectBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the constructor and reaches the throw below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.ivRvItemGroupPlusUserSelectCheck;
      ImageView ivRvItemGroupPlusUserSelectCheck = rootView.findViewById(id);
      if (ivRvItemGroupPlusUserSelectCheck == null) {
        break missingId;
      }

      id = R.id.ivRvItemGroupPlusUserSelectAvatar;
      ImageView ivRvItemGroupPlusUserSelectAvatar = rootView.findViewById(id);
      if (ivRvItemGroupPlusUserSelectAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemGroupPlusUserSelectName;
      TextView tvRvItemGroupPlusUserSelectName = rootView.findViewById(id);
      if (tvRvItemGroupPlusUserSelectName == null) {
        break missingId;
      }

      return new RvItemGroupPlusUserSelectBinding(rootView, ivRvItemGroupPlusUserSelectCheck,
          ivRvItemGroupPlusUserSelectAvatar, tvRvItemGroupPlusUserSelectName);
    }
    // For example, a layout holding the check and avatar but not the name leaves id at
    // R.id.tvRvItemGroupPlusUserSelectName, so the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
