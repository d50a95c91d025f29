// Written in the style of a ViewBinding class generated from layout/rv_item_galta_fen_top_topic.xml.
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
 * Holds two text views found by id under a root view. bind checks them in field order and throws
 * on the first one missing.
 */
public final class RvItemGaltaFenTopTopicBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGaltaFenTopTopicTop;

  @NonNull
  public final TextView tvRvItemGaltaFenTopTopic;

  private RvItemGaltaFenTopTopicBinding(@NonNull View rootView, @NonNull TextView tvRvItemGaltaFenTopTopicTop, @NonNull TextView tvRvItemGaltaFenTopTopic) {
    this.rootView = rootView;
    this.tvRvItemGaltaFenTopTopicTop = tvRvItemGaltaFenTopTopicTop;
    this.tvRvItemGaltaFenTopTopic = tvRvItemGaltaFenTopTopic;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenTopTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind(parent) then looks for both ids
    // anywhere below parent. The returned binding's root is therefore parent itself.
    inflater.inflate(R.layout.rv_item_galta_fen_top_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenTopTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_rv_item_galta_fen_top_topic_top;
      TextView tvRvItemGaltaFenTopTopicTop = rootView.findViewById(id);
      if (tvRvItemGaltaFenTopTopicTop == null) {
        break missingId;
      }

      // Reached only when the first text view was found. id is overwritten so that a failure here
      // reports this id instead of the previous one.
      id = R.id.tv_rv_item_galta_fen_top_topic;
      TextView tvRvItemGaltaFenTopTopic = rootView.findViewById(id);
      if (tvRvItemGaltaFenTopTopic == null) {
        break missingId;
      }

      return new RvItemGaltaFenTopTopicBinding(rootView, tvRvItemGaltaFenTopTopicTop, tvRvItemGaltaFenTopTopic);
    }
    // For example, a root holding only the view with id tv_rv_item_galta_fen_top_topic still
    // fails. The first lookup, for tv_rv_item_galta_fen_top_topic_top, returns null, so the
    // message names that first id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
