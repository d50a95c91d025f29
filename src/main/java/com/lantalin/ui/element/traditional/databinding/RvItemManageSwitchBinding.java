/*
 * Exposes the label and the state image of a switch-style row as typed fields, merging the layout
 * into a caller's container and then finding both views under it.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_manage_switch.xml (a merge layout inflated into its RvItemManageSwitch view). */
public final class RvItemManageSwitchBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemManageSwitch;

  /**
   * Looked up after the label, so a layout lacking both views reports only the label.
   */
  @NonNull
  public final ImageView ivRvItemManageSwitch;

  private RvItemManageSwitchBinding(@NonNull View rootView, @NonNull TextView tvRvItemManageSwitch, @NonNull ImageView ivRvItemManageSwitch) {
    this.rootView = rootView;
    this.tvRvItemManageSwitch = tvRvItemManageSwitch;
    this.ivRvItemManageSwitch = ivRvItemManageSwitch;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Adds the children to parent and binds parent, so getRoot returns the caller's own container.
   * parent may not be null, because a merge layout must attach to it.
   */
  @NonNull
  public static RvItemManageSwitchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_switch, parent);
    return bind(parent);
  }

  /**
   * Each lookup can fail in two ways: a null result jumps to the exception that names the ID, and
   * a view of the wrong class throws ClassCastException at the assignment.
   */
  @NonNull
  public static RvItemManageSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemManageSwitch;
      TextView tvRvItemManageSwitch = rootView.findViewById(id);
      if (tvRvItemManageSwitch == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageSwitch;
      ImageView ivRvItemManageSwitch = rootView.findViewById(id);
      if (ivRvItemManageSwitch == null) {
        break missingId;
      }

      return new RvItemManageSwitchBinding(rootView, tvRvItemManageSwitch, ivRvItemManageSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
