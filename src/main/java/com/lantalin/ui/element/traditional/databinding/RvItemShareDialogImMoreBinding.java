// Written in the style of a ViewBinding class generated from layout/rv_item_share_dialog_im_more.xml.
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
 * Instances exist only through bind, which fills the one text-view field; after inflate, the root
 * returned by getRoot is the parent that received the layout's views, not a view of its own.
 */
public final class RvItemShareDialogImMoreBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemShareDialogImMore;

  private RvItemShareDialogImMoreBinding(@NonNull View rootView, @NonNull TextView tvRvItemShareDialogImMore) {
    this.rootView = rootView;
    this.tvRvItemShareDialogImMore = tvRvItemShareDialogImMore;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareDialogImMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout's views are attached to it and then
    // searched for inside it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_share_dialog_im_more, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemShareDialogImMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is the snake_case tv_rv_item_share_dialog_im_more even though the field
      // uses camelCase, so look for that form when matching the layout.
      id = R.id.tv_rv_item_share_dialog_im_more;
      TextView tvRvItemShareDialogImMore = rootView.findViewById(id);
      if (tvRvItemShareDialogImMore == null) {
        break missingId;
      }

      return new RvItemShareDialogImMoreBinding(rootView, tvRvItemShareDialogImMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
