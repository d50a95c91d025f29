/*
 * Gives typed access to the single editable description field of an app item, either by inflating
 * it into a parent or by binding an existing view.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_manage_apk_desc.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemManageApkDescBinding {
  @NonNull
  private final View rootView;

  /**
   * An EditText, so the caller can read back what the user typed as well as set it.
   */
  @NonNull
  public final EditText etRvItemManageApkDesc;

  private RvItemManageApkDescBinding(@NonNull View rootView, @NonNull EditText etRvItemManageApkDesc) {
    this.rootView = rootView;
    this.etRvItemManageApkDesc = etRvItemManageApkDesc;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageApkDescBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, which bind then searches for the text field.
    inflater.inflate(R.layout.rv_item_manage_apk_desc, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageApkDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view with this id that is not an EditText would fail the implicit cast with
      // ClassCastException.
      id = R.id.etRvItemManageApkDesc;
      EditText etRvItemManageApkDesc = rootView.findViewById(id);
      if (etRvItemManageApkDesc == null) {
        break missingId;
      }

      return new RvItemManageApkDescBinding(rootView, etRvItemManageApkDesc);
    }
    // Reached only when the field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
