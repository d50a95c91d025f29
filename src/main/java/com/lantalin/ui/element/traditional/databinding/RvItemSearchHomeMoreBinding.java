/*
 * Binds the one text view of the search home more item. inflate places the layout into the
 * required parent and then binds against parent. bind can wrap any tree holding the ID and throws
 * a NullPointerException naming it otherwise.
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

/** View binding of rv_item_search_home_more.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSearchHomeMoreBinding {
  /**
   * For inflate this is the parent passed in, which may also contain unrelated children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSearchHomeMore;

  private RvItemSearchHomeMoreBinding(@NonNull View rootView, @NonNull TextView tvRvItemSearchHomeMore) {
    this.rootView = rootView;
    this.tvRvItemSearchHomeMore = tvRvItemSearchHomeMore;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomeMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_home_more, parent);
    // Binding against parent means a previously added view with the same ID in parent could be
    // returned instead of the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchHomeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemSearchHomeMore;
      TextView tvRvItemSearchHomeMore = rootView.findViewById(id);
      if (tvRvItemSearchHomeMore == null) {
        break missingId;
      }

      return new RvItemSearchHomeMoreBinding(rootView, tvRvItemSearchHomeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
