// Written in the style of a ViewBinding class generated from layout/rv_item_dialog_create_posts_topic_select.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds a topic-select row in the create-post dialog: a text view and a delete image, both
 * required and looked up under one root.
 */
public final class RvItemDialogCreatePostsTopicSelectBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemDialogCreatePostsTopicSelect;

  @NonNull
  public final ImageView ivRvItemDialogCreatePostsTopicSelectDelete;

  private RvItemDialogCreatePostsTopicSelectBinding(@NonNull View rootView, @NonNull TextView tvRvItemDialogCreatePostsTopicSelect, @NonNull ImageView ivRvItemDialogCreatePostsTopicSelectDelete) {
    this.rootView = rootView;
    this.tvRvItemDialogCreatePostsTopicSelect = tvRvItemDialogCreatePostsTopicSelect;
    this.ivRvItemDialogCreatePostsTopicSelectDelete = ivRvItemDialogCreatePostsTopicSelectDelete;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDialogCreatePostsTopicSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent, which bind then searches; inflating into a parent that
    // already holds these ids can make bind pick up the earlier copies.
    inflater.inflate(R.layout.rv_item_dialog_create_posts_topic_select, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemDialogCreatePostsTopicSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id keeps that view's resource id for the message.
    missingId: {
      id = R.id.tv_rv_item_dialog_create_posts_topic_select;
      TextView tvRvItemDialogCreatePostsTopicSelect = rootView.findViewById(id);
      if (tvRvItemDialogCreatePostsTopicSelect == null) {
        break missingId;
      }

      // Runs only after the text view was found; a missing text view is reported first even if
      // this image is also absent.
      id = R.id.iv_rv_item_dialog_create_posts_topic_select_delete;
      ImageView ivRvItemDialogCreatePostsTopicSelectDelete = rootView.findViewById(id);
      if (ivRvItemDialogCreatePostsTopicSelectDelete == null) {
        break missingId;
      }

      return new RvItemDialogCreatePostsTopicSelectBinding(rootView, tvRvItemDialogCreatePostsTopicSelect, ivRvItemDialogCreatePostsTopicSelectDelete);
    }
    // E.g. a root holding the text view but no delete image throws with the full name of
    // iv_rv_item_dialog_manage_create_posts_topic_select_delete's entry,
    // iv_rv_item_dialog_create_posts_topic_select_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
