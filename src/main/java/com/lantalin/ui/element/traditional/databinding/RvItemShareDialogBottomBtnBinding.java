// Written in the style of a ViewBinding class generated from layout/rv_item_share_dialog_bottom_btn.xml.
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
 * Keeps the image and text views of the share dialog bottom button item, found by ID under a root
 * view; instances exist only through bind.
 */
public final class RvItemShareDialogBottomBtnBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemShareDialogBottomBtn;

  @NonNull
  public final TextView tvRvItemShareDialogBottomBtn;

  private RvItemShareDialogBottomBtnBinding(@NonNull View rootView, @NonNull ImageView ivRvItemShareDialogBottomBtn, @NonNull TextView tvRvItemShareDialogBottomBtn) {
    this.rootView = rootView;
    this.ivRvItemShareDialogBottomBtn = ivRvItemShareDialogBottomBtn;
    this.tvRvItemShareDialogBottomBtn = tvRvItemShareDialogBottomBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareDialogBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is mandatory because the layout is added into it and it then serves as the root for
    // the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_share_dialog_bottom_btn, parent);
    // Because parent may already hold other children, lookups by these IDs can match earlier views
    // rather than the ones just added.
    return bind(parent);
  }

  @NonNull
  public static RvItemShareDialogBottomBtnBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked before the text view, so if both are absent the image ID is the
    // one reported.
    missingId: {
      id = R.id.iv_rv_item_share_dialog_bottom_btn;
      ImageView ivRvItemShareDialogBottomBtn = rootView.findViewById(id);
      if (ivRvItemShareDialogBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_share_dialog_bottom_btn;
      TextView tvRvItemShareDialogBottomBtn = rootView.findViewById(id);
      if (tvRvItemShareDialogBottomBtn == null) {
        break missingId;
      }

      return new RvItemShareDialogBottomBtnBinding(rootView, ivRvItemShareDialogBottomBtn, tvRvItemShareDialogBottomBtn);
    }
    // Reached with id set to whichever of the two IDs was not found; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
