/*
 * Binds the fragment_manage_record layout to its LinearLayout root, five TextViews and a
 * ViewPager. Three of the TextViews are tab buttons, and the others are an update count and an
 * edit button. Either inflate overload inflates the layout and passes its root to bind. bind looks
 * the views up in constructor order and throws on the first missing one. The tabs here are plain
 * TextViews with no tab layout, and this class does nothing to tie them to the pager.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of fragment_manage_record.xml, written in the style of the generated ones. */
public final class FragmentManageRecordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnManageRecordTabDownload;

  @NonNull
  public final TextView btnManageRecordTabUpload;

  @NonNull
  public final TextView btnManageRecordTabUpdate;

  /**
   * A separate TextView from btnManageRecordTabUpdate, looked up right after it; both must exist
   * for bind to succeed.
   */
  @NonNull
  public final TextView tvManageRecordUpdateCount;

  @NonNull
  public final TextView btnManageRecordEdit;

  @NonNull
  public final ViewPager vpManageRecord;

  private FragmentManageRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnManageRecordTabDownload, @NonNull TextView btnManageRecordTabUpload, @NonNull TextView btnManageRecordTabUpdate, @NonNull TextView tvManageRecordUpdateCount, @NonNull TextView btnManageRecordEdit, @NonNull ViewPager vpManageRecord) {
    this.rootView = rootView;
    this.btnManageRecordTabDownload = btnManageRecordTabDownload;
    this.btnManageRecordTabUpload = btnManageRecordTabUpload;
    this.btnManageRecordTabUpdate = btnManageRecordTabUpdate;
    this.tvManageRecordUpdateCount = tvManageRecordUpdateCount;
    this.btnManageRecordEdit = btnManageRecordEdit;
    this.vpManageRecord = vpManageRecord;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout's root view and not parent; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_manage_record, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageRecordBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // For example, if tvManageRecordUpdateCount is missing, the three tab lookups succeed, id
    // stays at R.id.tvManageRecordUpdateCount, and the edit button and pager are skipped on the
    // way to the throw.
    missingId: {
      id = R.id.btnManageRecordTabDownload;
      // findViewById searches the whole tree under rootView and returns the first match, so these
      // views may sit at any depth.
      TextView btnManageRecordTabDownload = rootView.findViewById(id);
      if (btnManageRecordTabDownload == null) {
        break missingId;
      }

      id = R.id.btnManageRecordTabUpload;
      TextView btnManageRecordTabUpload = rootView.findViewById(id);
      if (btnManageRecordTabUpload == null) {
        break missingId;
      }

      id = R.id.btnManageRecordTabUpdate;
      TextView btnManageRecordTabUpdate = rootView.findViewById(id);
      if (btnManageRecordTabUpdate == null) {
        break missingId;
      }

      id = R.id.tvManageRecordUpdateCount;
      TextView tvManageRecordUpdateCount = rootView.findViewById(id);
      if (tvManageRecordUpdateCount == null) {
        break missingId;
      }

      id = R.id.btnManageRecordEdit;
      TextView btnManageRecordEdit = rootView.findViewById(id);
      if (btnManageRecordEdit == null) {
        break missingId;
      }

      id = R.id.vpManageRecord;
      ViewPager vpManageRecord = rootView.findViewById(id);
      if (vpManageRecord == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentManageRecordBinding((LinearLayout) rootView, btnManageRecordTabDownload, btnManageRecordTabUpload, btnManageRecordTabUpdate, tvManageRecordUpdateCount, btnManageRecordEdit, vpManageRecord);
    }
    // getResourceName gives the package:type/entry form of the id used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
