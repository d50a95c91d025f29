// Written in the style of a ViewBinding class generated from layout/rv_item_galta_fen_topic.xml.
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
 * Holds one text view found by id under a root view. The private constructor leaves inflate and
 * bind as the only ways to get an instance.
 */
public final class RvItemGaltaFenTopicBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGaltaFenTopic;

  private RvItemGaltaFenTopicBinding(@NonNull View rootView, @NonNull TextView tvRvItemGaltaFenTopic) {
    this.rootView = rootView;
    this.tvRvItemGaltaFenTopic = tvRvItemGaltaFenTopic;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views inflated here are attached to parent, and parent is what gets bound, so getRoot
    // returns the caller's ViewGroup.
    inflater.inflate(R.layout.rv_item_galta_fen_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looks up R.id.tv_rv_item_galta_fen_topic. If it is absent, the break skips the constructor
      // and the method throws instead of returning null.
      id = R.id.tv_rv_item_galta_fen_topic;
      TextView tvRvItemGaltaFenTopic = rootView.findViewById(id);
      if (tvRvItemGaltaFenTopic == null) {
        break missingId;
      }

      return new RvItemGaltaFenTopicBinding(rootView, tvRvItemGaltaFenTopic);
    }
    // The message is the fixed prefix followed by the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
