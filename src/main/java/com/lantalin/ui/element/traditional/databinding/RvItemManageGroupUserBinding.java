/*
 * Exposes the one text view of a group-user item after its layout has been merged into a
 * container.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_manage_group_user.xml (a merge layout inflated into its RvItemManageGroupUser view). */
public final class RvItemManageGroupUserBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemManageGroupUser;

  private RvItemManageGroupUserBinding(@NonNull View rootView, @NonNull TextView tvRvItemManageGroupUser) {
    this.rootView = rootView;
    this.tvRvItemManageGroupUser = tvRvItemManageGroupUser;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Two steps whose order matters: attach the merged children to parent, then search parent for
   * them. A null parent fails before any inflation.
   */
  @NonNull
  public static RvItemManageGroupUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_user, parent);
    return bind(parent);
  }

  /**
   * Works on any view that already holds the merged children. If the text view is not found,
   * getResourceName supplies its package:type/name for the exception message.
   */
  @NonNull
  public static RvItemManageGroupUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemManageGroupUser;
      TextView tvRvItemManageGroupUser = rootView.findViewById(id);
      if (tvRvItemManageGroupUser == null) {
        break missingId;
      }

      return new RvItemManageGroupUserBinding(rootView, tvRvItemManageGroupUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
