// Written in the style of a ViewBinding class generated from layout/rv_item_create_posts_topic.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds a single topic text view under a root; bind is the only way to get an instance, since the
 * constructor is private.
 */
public final class RvItemCreatePostsTopicBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemCreatePostsTopic;

  private RvItemCreatePostsTopicBinding(@NonNull View rootView, @NonNull TextView tvRvItemCreatePostsTopic) {
    this.rootView = rootView;
    this.tvRvItemCreatePostsTopic = tvRvItemCreatePostsTopic;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCreatePostsTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent receives the inflated views and is then handed to bind, so the parent becomes the
    // binding's root.
    inflater.inflate(R.layout.rv_item_create_posts_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemCreatePostsTopicBinding bind(@NonNull View rootView) {
    int id;
    // With only one view, id stays R.id.tv_rv_item_create_posts_topic, and it is named in the
    // error whenever bind fails.
    missingId: {
      id = R.id.tv_rv_item_create_posts_topic;
      TextView tvRvItemCreatePostsTopic = rootView.findViewById(id);
      if (tvRvItemCreatePostsTopic == null) {
        break missingId;
      }

      return new RvItemCreatePostsTopicBinding(rootView, tvRvItemCreatePostsTopic);
    }
    // The full resource name comes from the root's Resources, so the message shows package, type
    // and entry rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
