/*
 * Gives typed access to the single text view of the area search item, either inflated into a
 * parent or bound to an existing tree. inflate places the layout inside parent and binds parent
 * itself; bind throws a NullPointerException naming the ID when the view is absent.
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

/** View binding of rv_item_search_home_area.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSearchHomeAreaBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSearchHomeArea;

  private RvItemSearchHomeAreaBinding(@NonNull View rootView, @NonNull TextView tvRvItemSearchHomeArea) {
    this.rootView = rootView;
    this.tvRvItemSearchHomeArea = tvRvItemSearchHomeArea;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomeAreaBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the views and returns that root, so its result is
    // dropped and parent is bound directly.
    inflater.inflate(R.layout.rv_item_search_home_area, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchHomeAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemSearchHomeArea;
      TextView tvRvItemSearchHomeArea = rootView.findViewById(id);
      if (tvRvItemSearchHomeArea == null) {
        break missingId;
      }

      return new RvItemSearchHomeAreaBinding(rootView, tvRvItemSearchHomeArea);
    }
    // Reached only when tvRvItemSearchHomeArea, the lone lookup, is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
