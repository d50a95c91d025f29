/*
 * Gives typed access to the avatar, the two edit icons and the title and description texts of one
 * group-info row. inflate merges the layout's children straight into a caller-supplied container
 * and passes that container to bind. bind looks up every required view by ID and builds the holder
 * only when all five exist. The container itself is the root, and the fields keep the views found
 * at bind time without looking them up again.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_manage_group_info.xml (a merge layout inflated into its RvItemManageGroupInfo view). */
public final class RvItemManageGroupInfoBinding {
  /**
   * The container the children were merged into; getRoot returns this same object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManageGroupInfoAvatar;

  @NonNull
  public final ImageView btnRvItemManageGroupInfoEditTitle;

  @NonNull
  public final ImageView btnRvItemManageGroupInfoEditDesc;

  @NonNull
  public final TextView tvRvItemManageGroupInfoTitle;

  @NonNull
  public final TextView tvRvItemManageGroupInfoDesc;

  private RvItemManageGroupInfoBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManageGroupInfoAvatar, @NonNull ImageView btnRvItemManageGroupInfoEditTitle, @NonNull ImageView btnRvItemManageGroupInfoEditDesc, @NonNull TextView tvRvItemManageGroupInfoTitle, @NonNull TextView tvRvItemManageGroupInfoDesc) {
    this.rootView = rootView;
    this.ivRvItemManageGroupInfoAvatar = ivRvItemManageGroupInfoAvatar;
    this.btnRvItemManageGroupInfoEditTitle = btnRvItemManageGroupInfoEditTitle;
    this.btnRvItemManageGroupInfoEditDesc = btnRvItemManageGroupInfoEditDesc;
    this.tvRvItemManageGroupInfoTitle = tvRvItemManageGroupInfoTitle;
    this.tvRvItemManageGroupInfoDesc = tvRvItemManageGroupInfoDesc;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the children to parent, which a merge layout needs, so a
   * null parent is rejected up front with the message "parent". parent is then bound because the
   * merged views now sit directly under it.
   */
  @NonNull
  public static RvItemManageGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_info, parent);
    return bind(parent);
  }

  /**
   * IDs are checked in field order, and the labelled block is left at the first one findViewById
   * cannot find, so id names that view. For example, if the title is absent, the avatar and both
   * icons are found, the description is never searched for, and the message ends with the title's
   * resource name.
   */
  @NonNull
  public static RvItemManageGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemManageGroupInfoAvatar;
      ImageView ivRvItemManageGroupInfoAvatar = rootView.findViewById(id);
      if (ivRvItemManageGroupInfoAvatar == null) {
        break missingId;
      }

      id = R.id.btnRvItemManageGroupInfoEditTitle;
      ImageView btnRvItemManageGroupInfoEditTitle = rootView.findViewById(id);
      if (btnRvItemManageGroupInfoEditTitle == null) {
        break missingId;
      }

      id = R.id.btnRvItemManageGroupInfoEditDesc;
      ImageView btnRvItemManageGroupInfoEditDesc = rootView.findViewById(id);
      if (btnRvItemManageGroupInfoEditDesc == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupInfoTitle;
      TextView tvRvItemManageGroupInfoTitle = rootView.findViewById(id);
      if (tvRvItemManageGroupInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupInfoDesc;
      TextView tvRvItemManageGroupInfoDesc = rootView.findViewById(id);
      if (tvRvItemManageGroupInfoDesc == null) {
        break missingId;
      }

      return new RvItemManageGroupInfoBinding(rootView, ivRvItemManageGroupInfoAvatar, btnRvItemManageGroupInfoEditTitle, btnRvItemManageGroupInfoEditDesc, tvRvItemManageGroupInfoTitle, tvRvItemManageGroupInfoDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
