/*
 * Binds the one text view of a square linear item after the item's views are placed under a
 * parent. inflate attaches the layout's views to the given parent and calls bind on it, so getRoot
 * returns that parent. bind either returns a binding holding the view or throws a
 * NullPointerException naming the missing id.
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
/** View binding of rv_item_square_linear.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSquareLinearBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareLinearId;

  private RvItemSquareLinearBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareLinearId) {
    this.rootView = rootView;
    this.tvRvItemSquareLinearId = tvRvItemSquareLinearId;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareLinearBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Refused before inflating, since bind looks for the attached views inside this parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_square_linear, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemSquareLinearId;
      TextView tvRvItemSquareLinearId = rootView.findViewById(id);
      if (tvRvItemSquareLinearId == null) {
        break missingId;
      }

      return new RvItemSquareLinearBinding(rootView, tvRvItemSquareLinearId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
