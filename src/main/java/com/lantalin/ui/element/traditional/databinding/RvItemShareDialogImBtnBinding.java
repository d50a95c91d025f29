/*
 * Looks up the avatar image and the name text of an IM share-button item and holds them in final
 * fields. inflate adds the layout's views directly into the given parent and passes that parent to
 * bind, so the binding's root is the parent itself rather than a new item view. bind checks the
 * views in a fixed order. It either builds the binding or throws, naming the first id it could not
 * find.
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
/** View binding of rv_item_share_dialog_im_btn.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemShareDialogImBtnBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemShareDialogImBtnAvatar;

  @NonNull
  public final TextView tvRvItemShareDialogImBtnName;

  private RvItemShareDialogImBtnBinding(@NonNull View rootView, @NonNull ImageView ivRvItemShareDialogImBtnAvatar, @NonNull TextView tvRvItemShareDialogImBtnName) {
    this.rootView = rootView;
    this.ivRvItemShareDialogImBtnAvatar = ivRvItemShareDialogImBtnAvatar;
    this.tvRvItemShareDialogImBtnName = tvRvItemShareDialogImBtnName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareDialogImBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind can search
    // parent for them afterwards.
    inflater.inflate(R.layout.rv_item_share_dialog_im_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemShareDialogImBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemShareDialogImBtnAvatar;
      ImageView ivRvItemShareDialogImBtnAvatar = rootView.findViewById(id);
      if (ivRvItemShareDialogImBtnAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemShareDialogImBtnName;
      TextView tvRvItemShareDialogImBtnName = rootView.findViewById(id);
      if (tvRvItemShareDialogImBtnName == null) {
        break missingId;
      }

      return new RvItemShareDialogImBtnBinding(rootView, ivRvItemShareDialogImBtnAvatar, tvRvItemShareDialogImBtnName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
