/*
 * Wraps the single text view of the top entry in a personal user list so callers reach it without
 * their own lookup.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_personal_user_list_top.xml (a merge layout inflated into its RvItemPersonalUserListTop view). */
public final class RvItemPersonalUserListTopBinding {
  @NonNull
  private final View rootView;

  /**
   * Kept from the single lookup in bind and not refreshed later.
   */
  @NonNull
  public final TextView tvRvItemPersonalUserListTop;

  private RvItemPersonalUserListTopBinding(@NonNull View rootView, @NonNull TextView tvRvItemPersonalUserListTop) {
    this.rootView = rootView;
    this.tvRvItemPersonalUserListTop = tvRvItemPersonalUserListTop;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflation merges the children into parent, so binding parent afterwards finds them. A null
   * parent is rejected first, since the merge layout cannot stand alone.
   */
  @NonNull
  public static RvItemPersonalUserListTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_personal_user_list_top, parent);
    return bind(parent);
  }

  /**
   * Returns the holder once the text view is found anywhere under rootView; otherwise the
   * exception names the missing ID through getResourceName.
   */
  @NonNull
  public static RvItemPersonalUserListTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemPersonalUserListTop;
      TextView tvRvItemPersonalUserListTop = rootView.findViewById(id);
      if (tvRvItemPersonalUserListTop == null) {
        break missingId;
      }

      return new RvItemPersonalUserListTopBinding(rootView, tvRvItemPersonalUserListTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
