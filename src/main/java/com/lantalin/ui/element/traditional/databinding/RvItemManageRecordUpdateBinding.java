/*
 * Gathers the icon, name, version text and action view of an update-record row into typed fields.
 * inflate attaches the layout's children to a caller's container and binds that container; bind
 * alone is for a container that already holds them. Either way, the container becomes the root and
 * the four views are fixed at bind time.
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
/** View binding of rv_item_manage_record_update.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemManageRecordUpdateBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManageRecordUpdateIcon;

  @NonNull
  public final TextView tvRvItemManageRecordUpdateName;

  @NonNull
  public final TextView tvRvItemManageRecordUpdateVersion;

  /**
   * A TextView rather than a dedicated button class, so bind's cast fails if this ID belongs to
   * any view that is not a TextView.
   */
  @NonNull
  public final TextView btnRvItemManageRecordUpdateBtn;

  private RvItemManageRecordUpdateBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManageRecordUpdateIcon, @NonNull TextView tvRvItemManageRecordUpdateName, @NonNull TextView tvRvItemManageRecordUpdateVersion, @NonNull TextView btnRvItemManageRecordUpdateBtn) {
    this.rootView = rootView;
    this.ivRvItemManageRecordUpdateIcon = ivRvItemManageRecordUpdateIcon;
    this.tvRvItemManageRecordUpdateName = tvRvItemManageRecordUpdateName;
    this.tvRvItemManageRecordUpdateVersion = tvRvItemManageRecordUpdateVersion;
    this.btnRvItemManageRecordUpdateBtn = btnRvItemManageRecordUpdateBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected before inflating, since the merge layout has no other place to put
   * its children; the same parent is then searched by bind.
   */
  @NonNull
  public static RvItemManageRecordUpdateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_record_update, parent);
    return bind(parent);
  }

  /**
   * Lookups run icon, name, version, action. The first null breaks out with id still set, so a
   * missing version text is reported even when the action view is also absent. getResourceName
   * renders the ID as package:type/name.
   */
  @NonNull
  public static RvItemManageRecordUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemManageRecordUpdateIcon;
      ImageView ivRvItemManageRecordUpdateIcon = rootView.findViewById(id);
      if (ivRvItemManageRecordUpdateIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageRecordUpdateName;
      TextView tvRvItemManageRecordUpdateName = rootView.findViewById(id);
      if (tvRvItemManageRecordUpdateName == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageRecordUpdateVersion;
      TextView tvRvItemManageRecordUpdateVersion = rootView.findViewById(id);
      if (tvRvItemManageRecordUpdateVersion == null) {
        break missingId;
      }

      id = R.id.btnRvItemManageRecordUpdateBtn;
      TextView btnRvItemManageRecordUpdateBtn = rootView.findViewById(id);
      if (btnRvItemManageRecordUpdateBtn == null) {
        break missingId;
      }

      return new RvItemManageRecordUpdateBinding(rootView, ivRvItemManageRecordUpdateIcon, tvRvItemManageRecordUpdateName, tvRvItemManageRecordUpdateVersion, btnRvItemManageRecordUpdateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
