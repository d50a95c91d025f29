/*
 * Wraps an already inflated manage-user selection view and keeps its EpoxyRecyclerView list and
 * its confirm TextView as public final fields. Unlike the other bindings here it has no inflate
 * method, so callers inflate the layout themselves and pass the root to bind. bind checks the list
 * first, then the button, and throws on the first one absent.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;

/** View binding for dialog_manage_user_select.xml (the options and confirm button of the manage-user dialogs). */
public final class DialogManageUserSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvDialogManageUserSelect;

  @NonNull
  public final TextView btnDialogManageUserSelectConfirm;

  private DialogManageUserSelectBinding(@NonNull LinearLayout rootView, @NonNull EpoxyRecyclerView rvDialogManageUserSelect, @NonNull TextView btnDialogManageUserSelectConfirm) {
    this.rootView = rootView;
    this.rvDialogManageUserSelect = rvDialogManageUserSelect;
    this.btnDialogManageUserSelectConfirm = btnDialogManageUserSelectConfirm;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageUserSelectBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so on a break it still names the view that failed;
    // getResourceName then turns it into a readable name for the message.
    int id;
    missingId: {
      id = R.id.rvDialogManageUserSelect;
      EpoxyRecyclerView rvDialogManageUserSelect = rootView.findViewById(id);
      if (rvDialogManageUserSelect == null) {
        break missingId;
      }

      id = R.id.btnDialogManageUserSelectConfirm;
      TextView btnDialogManageUserSelectConfirm = rootView.findViewById(id);
      if (btnDialogManageUserSelectConfirm == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after both lookups succeed, so a root of another type
      // fails with a ClassCastException rather than the missing-id message.
      return new DialogManageUserSelectBinding((LinearLayout) rootView, rvDialogManageUserSelect, btnDialogManageUserSelectConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
