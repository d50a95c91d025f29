/*
 * Binds the icon and name views of a newest-item entry. Control runs from inflate to bind, or
 * straight to bind on an existing view, and the binding is built only if both ids resolve beneath
 * the root.
 */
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
/** View binding of rv_item_index_newest.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemIndexNewestBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemIndexNewestIcon;

  @NonNull
  public final TextView tvRvItemIndexNewestName;

  private RvItemIndexNewestBinding(@NonNull View rootView, @NonNull ImageView ivRvItemIndexNewestIcon, @NonNull TextView tvRvItemIndexNewestName) {
    this.rootView = rootView;
    this.ivRvItemIndexNewestIcon = ivRvItemIndexNewestIcon;
    this.tvRvItemIndexNewestName = tvRvItemIndexNewestName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIndexNewestBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the views to parent rather than returning a separate tree; inflating twice into the
    // same parent would leave two sets of views, and bind would pick up whichever match
    // findViewById reaches first.
    inflater.inflate(R.layout.rv_item_index_newest, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemIndexNewestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Icon is checked before name, so if both are missing the error names the icon id.
      id = R.id.ivRvItemIndexNewestIcon;
      ImageView ivRvItemIndexNewestIcon = rootView.findViewById(id);
      if (ivRvItemIndexNewestIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexNewestName;
      TextView tvRvItemIndexNewestName = rootView.findViewById(id);
      if (tvRvItemIndexNewestName == null) {
        break missingId;
      }

      return new RvItemIndexNewestBinding(rootView, ivRvItemIndexNewestIcon, tvRvItemIndexNewestName);
    }
    // id still holds the id that failed; for example, if the icon was found but the name was not,
    // it is the name's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
