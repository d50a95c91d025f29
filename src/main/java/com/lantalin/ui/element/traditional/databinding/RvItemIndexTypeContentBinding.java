/*
 * Binds an expandable type item: an icon, a description text and a nested EpoxyRecyclerView for
 * its apps. inflate adds the layout's views to the caller's parent and binds that parent; bind
 * resolves the three ids in order and throws, naming the first absent one. The nested list is only
 * located here; nothing in this class sets an adapter or controller on it.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_index_type_content.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemIndexTypeContentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemIndexTypeContentIcon;

  @NonNull
  public final TextView tvRvItemIndexTypeContentDesc;

  /**
   * Typed as EpoxyRecyclerView, so the generic result of findViewById is cast to it; a view with
   * this id of another type would fail with ClassCastException during bind.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemIndexTypeContentApps;

  private RvItemIndexTypeContentBinding(@NonNull View rootView, @NonNull ImageView ivRvItemIndexTypeContentIcon, @NonNull TextView tvRvItemIndexTypeContentDesc, @NonNull EpoxyRecyclerView rvRvItemIndexTypeContentApps) {
    this.rootView = rootView;
    this.ivRvItemIndexTypeContentIcon = ivRvItemIndexTypeContentIcon;
    this.tvRvItemIndexTypeContentDesc = tvRvItemIndexTypeContentDesc;
    this.rvRvItemIndexTypeContentApps = rvRvItemIndexTypeContentApps;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIndexTypeContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_index_type_content, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemIndexTypeContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemIndexTypeContentIcon;
      ImageView ivRvItemIndexTypeContentIcon = rootView.findViewById(id);
      if (ivRvItemIndexTypeContentIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexTypeContentDesc;
      TextView tvRvItemIndexTypeContentDesc = rootView.findViewById(id);
      if (tvRvItemIndexTypeContentDesc == null) {
        break missingId;
      }

      // Checked last, so a missing icon or description is reported before this one.
      id = R.id.rvRvItemIndexTypeContentApps;
      EpoxyRecyclerView rvRvItemIndexTypeContentApps = rootView.findViewById(id);
      if (rvRvItemIndexTypeContentApps == null) {
        break missingId;
      }

      // Every lookup found a view, so all three fields are non-null in the new binding.
      return new RvItemIndexTypeContentBinding(rootView, ivRvItemIndexTypeContentIcon, tvRvItemIndexTypeContentDesc, rvRvItemIndexTypeContentApps);
    }
    // At this point id is whichever of the three ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
