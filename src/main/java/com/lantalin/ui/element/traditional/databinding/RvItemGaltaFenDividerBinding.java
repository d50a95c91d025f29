// Written in the style of a ViewBinding class generated from layout/rv_item_galta_fen_divider.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Holds a single divider view found under a root view, created only through inflate or bind.
 */
public final class RvItemGaltaFenDividerBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so any view type may carry this id. Unlike the text-typed bindings,
   * the assignment in bind has no cast that can fail.
   */
  @NonNull
  public final View dividerRvItemGaltaFen;

  private RvItemGaltaFenDividerBinding(@NonNull View rootView, @NonNull View dividerRvItemGaltaFen) {
    this.rootView = rootView;
    this.dividerRvItemGaltaFen = dividerRvItemGaltaFen;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenDividerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A runtime guard: @NonNull does not stop a null parent, and this check fails with the message
    // "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_galta_fen_divider, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_rv_item_galta_fen;
      View dividerRvItemGaltaFen = rootView.findViewById(id);
      if (dividerRvItemGaltaFen == null) {
        break missingId;
      }

      return new RvItemGaltaFenDividerBinding(rootView, dividerRvItemGaltaFen);
    }
    // Reached only through the break, when the divider was not found. id then names
    // R.id.divider_rv_item_galta_fen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
