/*
 * Binds the two views of a manage-user select row, a text view and an image view, to whichever
 * view contains them. inflate attaches the layout to the given parent and passes the parent to
 * bind, so getRoot returns that parent. bind checks the text view first, then the image, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_dialog_manage_user_select.xml (a merge layout inflated into its RvItemDialogManageUserSelect view). */
public final class RvItemDialogManageUserSelectBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemDialogManageUserSelect;

  @NonNull
  public final ImageView ivRvItemDialogManageUserSelect;

  private RvItemDialogManageUserSelectBinding(@NonNull View rootView, @NonNull TextView tvRvItemDialogManageUserSelect, @NonNull ImageView ivRvItemDialogManageUserSelect) {
    this.rootView = rootView;
    this.tvRvItemDialogManageUserSelect = tvRvItemDialogManageUserSelect;
    this.ivRvItemDialogManageUserSelect = ivRvItemDialogManageUserSelect;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDialogManageUserSelectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling this twice with one parent adds a second set of views with the same ids, and bind
    // can return the first set.
    inflater.inflate(R.layout.rv_item_dialog_manage_user_select, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemDialogManageUserSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the missing
    // view.
    missingId: {
      id = R.id.tvRvItemDialogManageUserSelect;
      TextView tvRvItemDialogManageUserSelect = rootView.findViewById(id);
      if (tvRvItemDialogManageUserSelect == null) {
        break missingId;
      }

      id = R.id.ivRvItemDialogManageUserSelect;
      ImageView ivRvItemDialogManageUserSelect = rootView.findViewById(id);
      if (ivRvItemDialogManageUserSelect == null) {
        break missingId;
      }

      return new RvItemDialogManageUserSelectBinding(rootView, tvRvItemDialogManageUserSelect, ivRvItemDialogManageUserSelect);
    }
    // If the text view exists but the image does not, id is R.id.ivRvItemDialogManageUserSelect
    // and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
