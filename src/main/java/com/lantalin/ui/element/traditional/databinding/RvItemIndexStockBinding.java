/*
 * Holds typed references to a stock item's icon, name, user and time views. inflate attaches the
 * layout's views to the supplied parent and hands that parent to bind. bind looks up the four ids
 * under its root in declaration order, stops at the first that is absent, and reports it by
 * resource name. The fields are final and public, and the private constructor sets each of them
 * once.
 */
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
/** View binding of rv_item_index_stock.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemIndexStockBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemIndexStockIcon;

  @NonNull
  public final TextView tvRvItemIndexStockName;

  @NonNull
  public final TextView tvRvItemIndexStockUser;

  @NonNull
  public final TextView tvRvItemIndexStockTime;

  private RvItemIndexStockBinding(@NonNull View rootView, @NonNull ImageView ivRvItemIndexStockIcon, @NonNull TextView tvRvItemIndexStockName, @NonNull TextView tvRvItemIndexStockUser, @NonNull TextView tvRvItemIndexStockTime) {
    this.rootView = rootView;
    this.ivRvItemIndexStockIcon = ivRvItemIndexStockIcon;
    this.tvRvItemIndexStockName = tvRvItemIndexStockName;
    this.tvRvItemIndexStockUser = tvRvItemIndexStockUser;
    this.tvRvItemIndexStockTime = tvRvItemIndexStockTime;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIndexStockBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check, since @NonNull is only a hint; with a null root, inflate would not attach
    // the views, and bind would then be called on null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_index_stock, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemIndexStockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search the whole subtree of rootView, so the views need not be its direct children.
    missingId: {
      id = R.id.ivRvItemIndexStockIcon;
      ImageView ivRvItemIndexStockIcon = rootView.findViewById(id);
      if (ivRvItemIndexStockIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexStockName;
      TextView tvRvItemIndexStockName = rootView.findViewById(id);
      if (tvRvItemIndexStockName == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexStockUser;
      TextView tvRvItemIndexStockUser = rootView.findViewById(id);
      if (tvRvItemIndexStockUser == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexStockTime;
      TextView tvRvItemIndexStockTime = rootView.findViewById(id);
      if (tvRvItemIndexStockTime == null) {
        break missingId;
      }

      return new RvItemIndexStockBinding(rootView, ivRvItemIndexStockIcon, tvRvItemIndexStockName, tvRvItemIndexStockUser, tvRvItemIndexStockTime);
    }
    // Throws NullPointerException rather than returning null, keeping the @NonNull return type;
    // callers never get a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
