/*
 * Exposes the user text, time text and follow image of one personal user list entry. inflate
 * merges the layout into a caller's container and binds that container. bind looks up the three
 * views in order, building the holder only when all are present.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_personal_user_list_user.xml (a merge layout inflated into its RvItemPersonalUserListUser view). */
public final class RvItemPersonalUserListUserBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemPersonalUserListUser;

  @NonNull
  public final TextView tvRvItemPersonalUserListUserTime;

  /**
   * An ImageView, so bind's cast fails with ClassCastException if the follow ID is given to a view
   * of another class.
   */
  @NonNull
  public final ImageView btnRvItemPersonalUserListUserFollow;

  private RvItemPersonalUserListUserBinding(@NonNull View rootView, @NonNull TextView tvRvItemPersonalUserListUser, @NonNull TextView tvRvItemPersonalUserListUserTime, @NonNull ImageView btnRvItemPersonalUserListUserFollow) {
    this.rootView = rootView;
    this.tvRvItemPersonalUserListUser = tvRvItemPersonalUserListUser;
    this.tvRvItemPersonalUserListUserTime = tvRvItemPersonalUserListUserTime;
    this.btnRvItemPersonalUserListUserFollow = btnRvItemPersonalUserListUserFollow;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The merged children become part of parent, which is why parent is then bound and returned as
   * the root. A null parent is refused with the message "parent".
   */
  @NonNull
  public static RvItemPersonalUserListUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_personal_user_list_user, parent);
    return bind(parent);
  }

  /**
   * If the time text is missing, the user text is found, id holds the time ID at the break, and
   * the follow image is skipped. The message then ends with the time view's resource name.
   */
  @NonNull
  public static RvItemPersonalUserListUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemPersonalUserListUser;
      TextView tvRvItemPersonalUserListUser = rootView.findViewById(id);
      if (tvRvItemPersonalUserListUser == null) {
        break missingId;
      }

      id = R.id.tvRvItemPersonalUserListUserTime;
      TextView tvRvItemPersonalUserListUserTime = rootView.findViewById(id);
      if (tvRvItemPersonalUserListUserTime == null) {
        break missingId;
      }

      id = R.id.btnRvItemPersonalUserListUserFollow;
      ImageView btnRvItemPersonalUserListUserFollow = rootView.findViewById(id);
      if (btnRvItemPersonalUserListUserFollow == null) {
        break missingId;
      }

      return new RvItemPersonalUserListUserBinding(rootView, tvRvItemPersonalUserListUser, tvRvItemPersonalUserListUserTime, btnRvItemPersonalUserListUserFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
