/*
 * Wraps the single Epoxy list of a group-tools block so callers can reach it without their own
 * lookup.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_manage_group_tools.xml (a merge layout inflated into its RvItemManageGroupTools view). */
public final class RvItemManageGroupToolsBinding {
  @NonNull
  private final View rootView;

  /**
   * Found once in bind; the holder keeps this reference and never searches the hierarchy again.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemManageGroupTools;

  private RvItemManageGroupToolsBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvRvItemManageGroupTools) {
    this.rootView = rootView;
    this.rvRvItemManageGroupTools = rvRvItemManageGroupTools;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Refuses a null parent because a merge layout can only be inflated into an existing container,
   * then binds that container.
   */
  @NonNull
  public static RvItemManageGroupToolsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_tools, parent);
    return bind(parent);
  }

  /**
   * Either the list is found and the holder is built, or the block exits with id pointing at the
   * list's ID and an exception naming it.
   */
  @NonNull
  public static RvItemManageGroupToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvRvItemManageGroupTools;
      EpoxyRecyclerView rvRvItemManageGroupTools = rootView.findViewById(id);
      if (rvRvItemManageGroupTools == null) {
        break missingId;
      }

      return new RvItemManageGroupToolsBinding(rootView, rvRvItemManageGroupTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
