/*
 * Collects the icon, name, text and two action views of a completed-record row into one holder.
 * inflate merges the layout's children into a caller's container and hands that container to bind.
 * bind searches for the five views in a fixed order and throws a NullPointerException naming the
 * first missing one. The holder's root is the container, and its fields are the exact views found
 * during that one search.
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
/** View binding of rv_item_manage_record_complete.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemManageRecordCompleteBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManageRecordCompleteIcon;

  @NonNull
  public final TextView tvRvItemManageRecordCompleteName;

  @NonNull
  public final TextView tvRvItemManageRecordCompleteText;

  /**
   * Declared as TextView, so the action view under this ID must be a TextView or a subclass; any
   * other class fails the cast during bind.
   */
  @NonNull
  public final TextView btnRvItemManageRecordCompleteBtn;

  @NonNull
  public final TextView btnRvItemManageRecordCompleteDelete;

  private RvItemManageRecordCompleteBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManageRecordCompleteIcon, @NonNull TextView tvRvItemManageRecordCompleteName, @NonNull TextView tvRvItemManageRecordCompleteText, @NonNull TextView btnRvItemManageRecordCompleteBtn, @NonNull TextView btnRvItemManageRecordCompleteDelete) {
    this.rootView = rootView;
    this.ivRvItemManageRecordCompleteIcon = ivRvItemManageRecordCompleteIcon;
    this.tvRvItemManageRecordCompleteName = tvRvItemManageRecordCompleteName;
    this.tvRvItemManageRecordCompleteText = tvRvItemManageRecordCompleteText;
    this.btnRvItemManageRecordCompleteBtn = btnRvItemManageRecordCompleteBtn;
    this.btnRvItemManageRecordCompleteDelete = btnRvItemManageRecordCompleteDelete;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The null check matters because a merge layout needs a parent to attach to. The children then
   * belong to parent, which bind uses as the root.
   */
  @NonNull
  public static RvItemManageRecordCompleteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_record_complete, parent);
    return bind(parent);
  }

  /**
   * Example: if the delete view is missing, the first four lookups succeed, id holds the delete
   * view's ID at the break, and the message names its resource. A missing icon would stop the
   * search before any text view is examined.
   */
  @NonNull
  public static RvItemManageRecordCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemManageRecordCompleteIcon;
      ImageView ivRvItemManageRecordCompleteIcon = rootView.findViewById(id);
      if (ivRvItemManageRecordCompleteIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageRecordCompleteName;
      TextView tvRvItemManageRecordCompleteName = rootView.findViewById(id);
      if (tvRvItemManageRecordCompleteName == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageRecordCompleteText;
      TextView tvRvItemManageRecordCompleteText = rootView.findViewById(id);
      if (tvRvItemManageRecordCompleteText == null) {
        break missingId;
      }

      id = R.id.btnRvItemManageRecordCompleteBtn;
      TextView btnRvItemManageRecordCompleteBtn = rootView.findViewById(id);
      if (btnRvItemManageRecordCompleteBtn == null) {
        break missingId;
      }

      id = R.id.btnRvItemManageRecordCompleteDelete;
      TextView btnRvItemManageRecordCompleteDelete = rootView.findViewById(id);
      if (btnRvItemManageRecordCompleteDelete == null) {
        break missingId;
      }

      return new RvItemManageRecordCompleteBinding(rootView, ivRvItemManageRecordCompleteIcon, tvRvItemManageRecordCompleteName, tvRvItemManageRecordCompleteText, btnRvItemManageRecordCompleteBtn, btnRvItemManageRecordCompleteDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
