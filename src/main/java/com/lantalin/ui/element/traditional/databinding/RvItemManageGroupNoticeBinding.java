/*
 * Exposes the edit icon and the notice text of a group-notice row as typed fields. inflate merges
 * the layout into a caller's container and binds that container, while bind alone serves a view
 * whose children are already in place. Both paths end by finding the two views by ID or throwing.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_manage_group_notice.xml (a merge layout inflated into its RvItemManageGroupNotice view). */
public final class RvItemManageGroupNoticeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRvItemManageGroupNoticeEdit;

  @NonNull
  public final TextView tvRvItemManageGroupNotice;

  private RvItemManageGroupNoticeBinding(@NonNull View rootView, @NonNull ImageView btnRvItemManageGroupNoticeEdit, @NonNull TextView tvRvItemManageGroupNotice) {
    this.rootView = rootView;
    this.btnRvItemManageGroupNoticeEdit = btnRvItemManageGroupNoticeEdit;
    this.tvRvItemManageGroupNotice = tvRvItemManageGroupNotice;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout needs a parent to attach to, hence the null check before inflating; the
   * returned holder's root is parent itself.
   */
  @NonNull
  public static RvItemManageGroupNoticeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_notice, parent);
    return bind(parent);
  }

  /**
   * The edit icon is searched for first. If it is missing, the notice text is not looked up at
   * all, and the message carries the icon's name, which getResourceName returns in
   * package:type/name form.
   */
  @NonNull
  public static RvItemManageGroupNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemManageGroupNoticeEdit;
      ImageView btnRvItemManageGroupNoticeEdit = rootView.findViewById(id);
      if (btnRvItemManageGroupNoticeEdit == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupNotice;
      TextView tvRvItemManageGroupNotice = rootView.findViewById(id);
      if (tvRvItemManageGroupNotice == null) {
        break missingId;
      }

      return new RvItemManageGroupNoticeBinding(rootView, btnRvItemManageGroupNoticeEdit, tvRvItemManageGroupNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
