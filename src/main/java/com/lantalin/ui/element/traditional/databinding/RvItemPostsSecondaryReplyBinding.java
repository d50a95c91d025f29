/*
 * Gives typed access to three text views of the secondary-reply list item, either by inflating the
 * layout into a given parent or by binding an existing view tree. inflate adds the layout's views
 * to parent and then calls bind on parent, so the binding's root is the parent. bind looks each
 * view up by ID in turn and throws a NullPointerException naming the first absent ID; otherwise it
 * passes all three to the private constructor.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_posts_secondary_reply.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemPostsSecondaryReplyBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemPostsSecondaryReplyName;

  @NonNull
  public final TextView tvRvItemPostsSecondaryReplyParentContent;

  @NonNull
  public final TextView tvRvItemPostsSecondaryReplyContent;

  private RvItemPostsSecondaryReplyBinding(@NonNull View rootView, @NonNull TextView tvRvItemPostsSecondaryReplyName, @NonNull TextView tvRvItemPostsSecondaryReplyParentContent, @NonNull TextView tvRvItemPostsSecondaryReplyContent) {
    this.rootView = rootView;
    this.tvRvItemPostsSecondaryReplyName = tvRvItemPostsSecondaryReplyName;
    this.tvRvItemPostsSecondaryReplyParentContent = tvRvItemPostsSecondaryReplyParentContent;
    this.tvRvItemPostsSecondaryReplyContent = tvRvItemPostsSecondaryReplyContent;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPostsSecondaryReplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_posts_secondary_reply, parent);
    // Because binding targets parent, the lookups cover everything already in parent, so views
    // with matching IDs added earlier may be found in place of the new ones.
    return bind(parent);
  }

  @NonNull
  public static RvItemPostsSecondaryReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order here fixes which view is reported when several are absent: the first
      // missing one in this sequence wins.
      id = R.id.tvRvItemPostsSecondaryReplyName;
      TextView tvRvItemPostsSecondaryReplyName = rootView.findViewById(id);
      if (tvRvItemPostsSecondaryReplyName == null) {
        break missingId;
      }

      id = R.id.tvRvItemPostsSecondaryReplyParentContent;
      TextView tvRvItemPostsSecondaryReplyParentContent = rootView.findViewById(id);
      if (tvRvItemPostsSecondaryReplyParentContent == null) {
        break missingId;
      }

      id = R.id.tvRvItemPostsSecondaryReplyContent;
      TextView tvRvItemPostsSecondaryReplyContent = rootView.findViewById(id);
      if (tvRvItemPostsSecondaryReplyContent == null) {
        break missingId;
      }

      return new RvItemPostsSecondaryReplyBinding(rootView, tvRvItemPostsSecondaryReplyName, tvRvItemPostsSecondaryReplyParentContent, tvRvItemPostsSecondaryReplyContent);
    }
    // With all three absent, the message names tvRvItemPostsSecondaryReplyName, since the first
    // failure ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
