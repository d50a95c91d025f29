/*
 * Binds the single text view of a merge layout. inflate places the layout's children into the
 * parent and binds that parent, and bind throws unless the view is found under the root.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_home_conversation_more.xml (a merge layout inflated into its RvItemHomeConversationMore view). */
public final class RvItemHomeConversationMoreBinding {
  /**
   * This is the parent after inflate, or the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemHomeConversationMore;

  private RvItemHomeConversationMoreBinding(@NonNull View rootView, @NonNull TextView tvRvItemHomeConversationMore) {
    this.rootView = rootView;
    this.tvRvItemHomeConversationMore = tvRvItemHomeConversationMore;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, as @NonNull carries no run-time check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_home_conversation_more, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any failure names tvRvItemHomeConversationMore.
      id = R.id.tvRvItemHomeConversationMore;
      TextView tvRvItemHomeConversationMore = rootView.findViewById(id);
      if (tvRvItemHomeConversationMore == null) {
        break missingId;
      }

      // Reached only when the lookup found the view, so the field is never null.
      return new RvItemHomeConversationMoreBinding(rootView, tvRvItemHomeConversationMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
