/*
 * Binds a button image and an EpoxyRecyclerView from a merge layout. inflate attaches the layout's
 * children to the caller's parent and binds that parent as the root. bind requires both views;
 * otherwise it throws, naming the first missing id.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_home_conversation_find_container.xml (a merge layout inflated into its RvItemHomeConversationFindContainer view). */
public final class RvItemHomeConversationFindContainerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRvItemHomeConversationFindContainerMore;

  /**
   * The layout must declare an EpoxyRecyclerView, or a subclass, under this id, or the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemHomeConversationFindContainer;

  private RvItemHomeConversationFindContainerBinding(@NonNull View rootView, @NonNull ImageView btnRvItemHomeConversationFindContainerMore, @NonNull EpoxyRecyclerView rvRvItemHomeConversationFindContainer) {
    this.rootView = rootView;
    this.btnRvItemHomeConversationFindContainerMore = btnRvItemHomeConversationFindContainerMore;
    this.rvRvItemHomeConversationFindContainer = rvRvItemHomeConversationFindContainer;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationFindContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused up front, with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge content needs a parent to attach to; calling this twice on one parent adds the
    // children twice.
    inflater.inflate(R.layout.rv_item_home_conversation_find_container, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationFindContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemHomeConversationFindContainerMore;
      ImageView btnRvItemHomeConversationFindContainerMore = rootView.findViewById(id);
      if (btnRvItemHomeConversationFindContainerMore == null) {
        break missingId;
      }

      id = R.id.rvRvItemHomeConversationFindContainer;
      EpoxyRecyclerView rvRvItemHomeConversationFindContainer = rootView.findViewById(id);
      if (rvRvItemHomeConversationFindContainer == null) {
        break missingId;
      }

      return new RvItemHomeConversationFindContainerBinding(rootView, btnRvItemHomeConversationFindContainerMore, rvRvItemHomeConversationFindContainer);
    }
    // If the button is missing, the recycler is never looked up and the message names
    // btnRvItemHomeConversationFindContainerMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
