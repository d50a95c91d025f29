/*
 * Binds two TextViews and an EpoxyRecyclerView from the Epoxy library, all from a merge-style item
 * layout. inflate attaches the children to the given parent and binds that parent. bind finds the
 * three IDs in order and throws with the first missing one's resource name, so a returned binding
 * always holds all three.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_store_recommend_group.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemStoreRecommendGroupBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemStoreRecommendGroupTitle;

  @NonNull
  public final TextView btnRvItemStoreRecommendGroupMore;

  /**
   * Declared as EpoxyRecyclerView, so the view under this ID must be that class or a subclass, or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemStoreRecommendGroupApps;

  private RvItemStoreRecommendGroupBinding(@NonNull View rootView, @NonNull TextView tvRvItemStoreRecommendGroupTitle, @NonNull TextView btnRvItemStoreRecommendGroupMore, @NonNull EpoxyRecyclerView rvRvItemStoreRecommendGroupApps) {
    this.rootView = rootView;
    this.tvRvItemStoreRecommendGroupTitle = tvRvItemStoreRecommendGroupTitle;
    this.btnRvItemStoreRecommendGroupMore = btnRvItemStoreRecommendGroupMore;
    this.rvRvItemStoreRecommendGroupApps = rvRvItemStoreRecommendGroupApps;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreRecommendGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the parent's existing children stay and the new ones are added after
    // them.
    inflater.inflate(R.layout.rv_item_store_recommend_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStoreRecommendGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemStoreRecommendGroupTitle;
      TextView tvRvItemStoreRecommendGroupTitle = rootView.findViewById(id);
      if (tvRvItemStoreRecommendGroupTitle == null) {
        break missingId;
      }

      id = R.id.btnRvItemStoreRecommendGroupMore;
      TextView btnRvItemStoreRecommendGroupMore = rootView.findViewById(id);
      if (btnRvItemStoreRecommendGroupMore == null) {
        break missingId;
      }

      // Looked up last, so if both this list and an earlier TextView are missing, the message
      // names only the TextView.
      id = R.id.rvRvItemStoreRecommendGroupApps;
      EpoxyRecyclerView rvRvItemStoreRecommendGroupApps = rootView.findViewById(id);
      if (rvRvItemStoreRecommendGroupApps == null) {
        break missingId;
      }

      return new RvItemStoreRecommendGroupBinding(rootView, tvRvItemStoreRecommendGroupTitle, btnRvItemStoreRecommendGroupMore, rvRvItemStoreRecommendGroupApps);
    }
    // getResourceName maps the stored ID to a readable name. It is only called on failure, so a
    // successful bind never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
