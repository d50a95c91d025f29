/*
 * Binds a group row's name text view and its button-named text view, found by id under one root
 * view. inflate attaches the layout's views to the given parent and binds that parent. bind works
 * on any tree that already holds both ids and throws on the first one missing.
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
/** View binding of rv_item_galta_fen_group.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemGaltaFenGroupBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGaltaFenGroupName;

  /**
   * Typed TextView although named as a button. A view with this id must be a TextView or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnRvItemGaltaFenGroupBtn;

  private RvItemGaltaFenGroupBinding(@NonNull View rootView, @NonNull TextView tvRvItemGaltaFenGroupName, @NonNull TextView btnRvItemGaltaFenGroupBtn) {
    this.rootView = rootView;
    this.tvRvItemGaltaFenGroupName = tvRvItemGaltaFenGroupName;
    this.btnRvItemGaltaFenGroupBtn = btnRvItemGaltaFenGroupBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_galta_fen_group, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemGaltaFenGroupName;
      TextView tvRvItemGaltaFenGroupName = rootView.findViewById(id);
      if (tvRvItemGaltaFenGroupName == null) {
        break missingId;
      }

      id = R.id.btnRvItemGaltaFenGroupBtn;
      TextView btnRvItemGaltaFenGroupBtn = rootView.findViewById(id);
      if (btnRvItemGaltaFenGroupBtn == null) {
        break missingId;
      }

      return new RvItemGaltaFenGroupBinding(rootView, tvRvItemGaltaFenGroupName, btnRvItemGaltaFenGroupBtn);
    }
    // For example, a root that contains tvRvItemGaltaFenGroupName but not
    // btnRvItemGaltaFenGroupBtn passes the first check and breaks at the second. The message then
    // ends with the button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
