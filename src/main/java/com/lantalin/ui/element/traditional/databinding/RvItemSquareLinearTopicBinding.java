// Written in the style of a ViewBinding class generated from layout/rv_item_square_linear_topic.xml.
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
 * Built only by bind once its single text view has been found; after inflate, getRoot returns the
 * parent that received the layout's views, not a separate item view.
 */
public final class RvItemSquareLinearTopicBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareLinearTopic;

  private RvItemSquareLinearTopicBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareLinearTopic) {
    this.rootView = rootView;
    this.tvRvItemSquareLinearTopic = tvRvItemSquareLinearTopic;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareLinearTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected first because the views are attached to it and bind then searches
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_square_linear_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareLinearTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is the snake_case tv_rv_item_square_linear_topic while the field is camelCase; a
      // missing view makes the exception message name this id.
      id = R.id.tv_rv_item_square_linear_topic;
      TextView tvRvItemSquareLinearTopic = rootView.findViewById(id);
      if (tvRvItemSquareLinearTopic == null) {
        break missingId;
      }

      return new RvItemSquareLinearTopicBinding(rootView, tvRvItemSquareLinearTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
