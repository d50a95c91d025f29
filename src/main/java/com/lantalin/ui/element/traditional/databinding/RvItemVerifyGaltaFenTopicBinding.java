/*
 * Wraps the single TextView of the rv_item_verify_galta_fen_topic layout. inflate attaches the
 * layout's children directly to the given parent and then calls bind on that same parent, so the
 * parent is the root that getRoot returns.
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
/** View binding of rv_item_verify_galta_fen_topic.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemVerifyGaltaFenTopicBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemVerifyGaltaFenTopicTopic;

  private RvItemVerifyGaltaFenTopicBinding(@NonNull View rootView, @NonNull TextView tvRvItemVerifyGaltaFenTopicTopic) {
    this.rootView = rootView;
    this.tvRvItemVerifyGaltaFenTopicTopic = tvRvItemVerifyGaltaFenTopicTopic;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating a merge layout needs a parent to attach to, hence the null check before inflate;
   * bind then searches that parent.
   */
  @NonNull
  public static RvItemVerifyGaltaFenTopicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_verify_galta_fen_topic, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemVerifyGaltaFenTopicBinding bind(@NonNull View rootView) {
    int id;
    // When findViewById finds nothing, control leaves this block and reaches the throw, whose
    // message carries the id's resource name.
    missingId: {
      id = R.id.tvRvItemVerifyGaltaFenTopicTopic;
      TextView tvRvItemVerifyGaltaFenTopicTopic = rootView.findViewById(id);
      if (tvRvItemVerifyGaltaFenTopicTopic == null) {
        break missingId;
      }

      return new RvItemVerifyGaltaFenTopicBinding(rootView, tvRvItemVerifyGaltaFenTopicTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
