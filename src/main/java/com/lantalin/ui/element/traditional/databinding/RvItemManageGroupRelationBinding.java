/*
 * Holds the single image of one group-relation item, found under a container after the layout's
 * children have been merged into it.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_manage_group_relation.xml (a merge layout inflated into its RvItemManageGroupRelation view). */
public final class RvItemManageGroupRelationBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManageGroupRelation;

  private RvItemManageGroupRelationBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManageGroupRelation) {
    this.rootView = rootView;
    this.ivRvItemManageGroupRelation = ivRvItemManageGroupRelation;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflation must come before binding, because bind searches parent for views that only exist
   * once the merged children are attached to it. A null parent is refused, since a merge layout
   * has nothing else to attach to.
   */
  @NonNull
  public static RvItemManageGroupRelationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_relation, parent);
    return bind(parent);
  }

  /**
   * With one required view, the block either returns the holder or breaks with id set to that
   * view's ID, which getResourceName turns into readable text for the exception.
   */
  @NonNull
  public static RvItemManageGroupRelationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemManageGroupRelation;
      ImageView ivRvItemManageGroupRelation = rootView.findViewById(id);
      if (ivRvItemManageGroupRelation == null) {
        break missingId;
      }

      return new RvItemManageGroupRelationBinding(rootView, ivRvItemManageGroupRelation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
