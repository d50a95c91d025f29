// Written in the style of a ViewBinding class generated from layout/rv_item_square_linear_apk_count.xml.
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
 * Created only by bind once its single text view is found; after inflate, getRoot returns the
 * parent that received the layout's views rather than an item view of its own.
 */
public final class RvItemSquareLinearApkCountBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareLinearApkCount;

  private RvItemSquareLinearApkCountBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareLinearApkCount) {
    this.rootView = rootView;
    this.tvRvItemSquareLinearApkCount = tvRvItemSquareLinearApkCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareLinearApkCountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the parent first: the inflated views are attached to it, and bind then searches it
    // for the count view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_square_linear_apk_count, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareLinearApkCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the snake_case id tv_rv_item_square_linear_apk_count rather than the camelCase field
      // name; when the view is absent, the exception message names this id.
      id = R.id.tv_rv_item_square_linear_apk_count;
      TextView tvRvItemSquareLinearApkCount = rootView.findViewById(id);
      if (tvRvItemSquareLinearApkCount == null) {
        break missingId;
      }

      return new RvItemSquareLinearApkCountBinding(rootView, tvRvItemSquareLinearApkCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
