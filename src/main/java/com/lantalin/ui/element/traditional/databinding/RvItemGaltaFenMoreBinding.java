// Written in the style of a ViewBinding class generated from layout/rv_item_galta_fen_more.xml.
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

/**
 * Holds an icon image view and a text view found by id under a root view. The constructor is
 * private, so inflate and bind are the only ways in, and both give non-null fields.
 */
public final class RvItemGaltaFenMoreBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemGaltaFenMoreIcon;

  @NonNull
  public final TextView tvRvItemGaltaFenMore;

  private RvItemGaltaFenMoreBinding(@NonNull View rootView, @NonNull ImageView ivRvItemGaltaFenMoreIcon, @NonNull TextView tvRvItemGaltaFenMore) {
    this.rootView = rootView;
    this.ivRvItemGaltaFenMoreIcon = ivRvItemGaltaFenMoreIcon;
    this.tvRvItemGaltaFenMore = tvRvItemGaltaFenMore;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is not used. parent is bound instead, and it holds the new views
    // once the two-argument overload has attached them.
    inflater.inflate(R.layout.rv_item_galta_fen_more, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_rv_item_galta_fen_more_icon;
      ImageView ivRvItemGaltaFenMoreIcon = rootView.findViewById(id);
      if (ivRvItemGaltaFenMoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_galta_fen_more;
      // Assigned to TextView, so the id must belong to a TextView or a subclass. Any other view
      // type fails with ClassCastException rather than the missing-view message.
      TextView tvRvItemGaltaFenMore = rootView.findViewById(id);
      if (tvRvItemGaltaFenMore == null) {
        break missingId;
      }

      return new RvItemGaltaFenMoreBinding(rootView, ivRvItemGaltaFenMoreIcon, tvRvItemGaltaFenMore);
    }
    // Control gets here only by a break, so id is the icon's id or the text view's id, whichever
    // was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
