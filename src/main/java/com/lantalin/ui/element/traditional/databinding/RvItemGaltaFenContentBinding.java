// Written in the style of a ViewBinding class generated from layout/rv_item_galta_fen_content.xml.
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
 * Holds one text view found by id under a root view. Instances come only from inflate or bind,
 * because the constructor is private.
 */
public final class RvItemGaltaFenContentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGaltaFenContent;

  private RvItemGaltaFenContentBinding(@NonNull View rootView, @NonNull TextView tvRvItemGaltaFenContent) {
    this.rootView = rootView;
    this.tvRvItemGaltaFenContent = tvRvItemGaltaFenContent;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and then binds parent itself. The root of the result
    // is therefore the caller's ViewGroup, and the text view is searched for among all of parent's
    // descendants.
    inflater.inflate(R.layout.rv_item_galta_fen_content, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id here is R.id.tv_rv_item_galta_fen_content, not the field's camel-case
      // name. Renaming the id in the layout breaks compilation at this line.
      id = R.id.tv_rv_item_galta_fen_content;
      TextView tvRvItemGaltaFenContent = rootView.findViewById(id);
      if (tvRvItemGaltaFenContent == null) {
        break missingId;
      }

      return new RvItemGaltaFenContentBinding(rootView, tvRvItemGaltaFenContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
