// Written in the style of a ViewBinding class generated from layout/rv_item_square_find_bbs.xml.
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
 * Only bind creates it, after checking its single text view; following inflate, getRoot gives back
 * the parent that received the layout's views, not a separate item view.
 */
public final class RvItemSquareFindBbsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareFindBbs;

  private RvItemSquareFindBbsBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareFindBbs) {
    this.rootView = rootView;
    this.tvRvItemSquareFindBbs = tvRvItemSquareFindBbs;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareFindBbsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, since the views are attached to it and bind then
    // looks for them there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_square_find_bbs, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareFindBbsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is the snake_case tv_rv_item_square_find_bbs, which differs from the
      // camelCase field name; it is what the error message names when the view is absent.
      id = R.id.tv_rv_item_square_find_bbs;
      TextView tvRvItemSquareFindBbs = rootView.findViewById(id);
      if (tvRvItemSquareFindBbs == null) {
        break missingId;
      }

      return new RvItemSquareFindBbsBinding(rootView, tvRvItemSquareFindBbs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
