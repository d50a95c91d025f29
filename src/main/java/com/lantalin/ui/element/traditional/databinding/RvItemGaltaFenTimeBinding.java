// Written in the style of a ViewBinding class generated from layout/rv_item_galta_fen_time.xml.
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
 * Holds one text view found by id under a root view, built only through inflate or bind.
 */
public final class RvItemGaltaFenTimeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemGaltaFenTime;

  private RvItemGaltaFenTimeBinding(@NonNull View rootView, @NonNull TextView tvRvItemGaltaFenTime) {
    this.rootView = rootView;
    this.tvRvItemGaltaFenTime = tvRvItemGaltaFenTime;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenTimeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check is needed because @NonNull is not enforced at runtime. A null parent fails
    // here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation attaches the views to parent. parent is then bound and is what getRoot returns
    // later.
    inflater.inflate(R.layout.rv_item_galta_fen_time, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup. A null result breaks out with id equal to
      // R.id.tv_rv_item_galta_fen_time.
      id = R.id.tv_rv_item_galta_fen_time;
      TextView tvRvItemGaltaFenTime = rootView.findViewById(id);
      if (tvRvItemGaltaFenTime == null) {
        break missingId;
      }

      return new RvItemGaltaFenTimeBinding(rootView, tvRvItemGaltaFenTime);
    }
    // getResourceName converts the numeric id into a package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
