/*
 * Provides the icon and label of one group-tool entry as typed fields. inflate adds the layout's
 * children to a caller's container and binds that container. bind can also be used on its own for
 * a container that already holds those children.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_manage_group_tool.xml (a merge layout inflated into its RvItemManageGroupTool view). */
public final class RvItemManageGroupToolBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManageGroupTool;

  @NonNull
  public final TextView tvRvItemManageGroupTool;

  private RvItemManageGroupToolBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManageGroupTool, @NonNull TextView tvRvItemManageGroupTool) {
    this.rootView = rootView;
    this.ivRvItemManageGroupTool = ivRvItemManageGroupTool;
    this.tvRvItemManageGroupTool = tvRvItemManageGroupTool;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The children land directly in parent, so getRoot on the result is parent itself and not a new
   * view. Calling this twice on one parent adds a second set of children.
   */
  @NonNull
  public static RvItemManageGroupToolBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_tool, parent);
    return bind(parent);
  }

  /**
   * The icon must be found before the label is even looked up; whichever is absent first becomes
   * the ID named in the NullPointerException.
   */
  @NonNull
  public static RvItemManageGroupToolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemManageGroupTool;
      ImageView ivRvItemManageGroupTool = rootView.findViewById(id);
      if (ivRvItemManageGroupTool == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupTool;
      TextView tvRvItemManageGroupTool = rootView.findViewById(id);
      if (tvRvItemManageGroupTool == null) {
        break missingId;
      }

      return new RvItemManageGroupToolBinding(rootView, ivRvItemManageGroupTool, tvRvItemManageGroupTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
