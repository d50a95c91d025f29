/*
 * Binds the more button and the Epoxy list of a group-relations block, giving callers typed
 * handles to both. inflate merges the layout into the given container and then runs the same
 * lookup as bind on that container. Either path produces a holder whose root is the container.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_manage_group_relations.xml (a merge layout inflated into its RvItemManageGroupRelations view). */
public final class RvItemManageGroupRelationsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRvItemManageGroupRelationsMore;

  /**
   * Typed as EpoxyRecyclerView, so the view under this ID must be that class or a subclass; a
   * plain RecyclerView there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemManageGroupRelations;

  private RvItemManageGroupRelationsBinding(@NonNull View rootView, @NonNull ImageView btnRvItemManageGroupRelationsMore, @NonNull EpoxyRecyclerView rvRvItemManageGroupRelations) {
    this.rootView = rootView;
    this.btnRvItemManageGroupRelationsMore = btnRvItemManageGroupRelationsMore;
    this.rvRvItemManageGroupRelations = rvRvItemManageGroupRelations;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupRelationsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_relations, parent);
    return bind(parent);
  }

  /**
   * Stops at the first missing ID in order, so a layout lacking both views reports only the
   * button's name, never the list's.
   */
  @NonNull
  public static RvItemManageGroupRelationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemManageGroupRelationsMore;
      ImageView btnRvItemManageGroupRelationsMore = rootView.findViewById(id);
      if (btnRvItemManageGroupRelationsMore == null) {
        break missingId;
      }

      id = R.id.rvRvItemManageGroupRelations;
      EpoxyRecyclerView rvRvItemManageGroupRelations = rootView.findViewById(id);
      if (rvRvItemManageGroupRelations == null) {
        break missingId;
      }

      return new RvItemManageGroupRelationsBinding(rootView, btnRvItemManageGroupRelationsMore, rvRvItemManageGroupRelations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
