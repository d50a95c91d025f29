// Written in the style of a ViewBinding class generated from layout/rv_item_square_apks_count.xml.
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
 * Only bind constructs it, with its single field already checked non-null; after inflate, getRoot
 * returns the parent that received the layout's views rather than a separate item view.
 */
public final class RvItemSquareApksCountBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareApksCount;

  private RvItemSquareApksCountBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareApksCount) {
    this.rootView = rootView;
    this.tvRvItemSquareApksCount = tvRvItemSquareApksCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareApksCountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the views are attached to it and bind then
    // searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_square_apks_count, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareApksCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is the snake_case tv_rv_item_square_apks_count while the field is camelCase; a
      // missing view produces a message naming that id.
      id = R.id.tv_rv_item_square_apks_count;
      TextView tvRvItemSquareApksCount = rootView.findViewById(id);
      if (tvRvItemSquareApksCount == null) {
        break missingId;
      }

      return new RvItemSquareApksCountBinding(rootView, tvRvItemSquareApksCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
