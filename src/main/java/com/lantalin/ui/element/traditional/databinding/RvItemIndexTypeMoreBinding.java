/*
 * Wraps the one text view of a list item. inflate attaches the layout to a parent and binds it;
 * bind throws unless the view is found beneath its root.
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
/** View binding of rv_item_index_type_more.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemIndexTypeMoreBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemIndexTypeMoreMore;

  private RvItemIndexTypeMoreBinding(@NonNull View rootView, @NonNull TextView tvRvItemIndexTypeMoreMore) {
    this.rootView = rootView;
    this.tvRvItemIndexTypeMoreMore = tvRvItemIndexTypeMoreMore;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIndexTypeMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches by default when given a root, so parent holds the new views once it
    // returns.
    inflater.inflate(R.layout.rv_item_index_type_more, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemIndexTypeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sole lookup; if it fails, this is the only id that can be named.
      id = R.id.tvRvItemIndexTypeMoreMore;
      TextView tvRvItemIndexTypeMoreMore = rootView.findViewById(id);
      if (tvRvItemIndexTypeMoreMore == null) {
        break missingId;
      }

      return new RvItemIndexTypeMoreBinding(rootView, tvRvItemIndexTypeMoreMore);
    }
    // Resolved only on failure, so the name lookup costs nothing on the success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
