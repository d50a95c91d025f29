// Written in the style of a ViewBinding class generated from layout/rv_item_search_select_apk.xml.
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

/**
 * Holds the icon and three text views of the search select-apk item; its only factory is bind,
 * which builds an instance only after all four lookups succeed, so no public field is ever null.
 */
public final class RvItemSearchSelectApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSearchSelectApkIcon;

  @NonNull
  public final TextView tvRvItemSearchSelectApkName;

  @NonNull
  public final TextView tvRvItemSearchSelectApkVersion;

  @NonNull
  public final TextView tvRvItemSearchSelectApkBtn;

  /**
   * Private and called only from bind, which has already checked each argument for null.
   */
  private RvItemSearchSelectApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSearchSelectApkIcon, @NonNull TextView tvRvItemSearchSelectApkName, @NonNull TextView tvRvItemSearchSelectApkVersion, @NonNull TextView tvRvItemSearchSelectApkBtn) {
    this.rootView = rootView;
    this.ivRvItemSearchSelectApkIcon = ivRvItemSearchSelectApkIcon;
    this.tvRvItemSearchSelectApkName = tvRvItemSearchSelectApkName;
    this.tvRvItemSearchSelectApkVersion = tvRvItemSearchSelectApkVersion;
    this.tvRvItemSearchSelectApkBtn = tvRvItemSearchSelectApkBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchSelectApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit null test gives a clear failure at the call site instead of leaving the
    // inflater without an attach target.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_select_apk, parent);
    // After attaching, parent is bound, so getRoot returns parent and the fields refer to views
    // found anywhere inside it.
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchSelectApkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order icon, name, version, button; each one resets id, so a break leaves
    // id naming the view that failed.
    missingId: {
      id = R.id.iv_rv_item_search_select_apk_icon;
      ImageView ivRvItemSearchSelectApkIcon = rootView.findViewById(id);
      if (ivRvItemSearchSelectApkIcon == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_search_select_apk_name;
      TextView tvRvItemSearchSelectApkName = rootView.findViewById(id);
      if (tvRvItemSearchSelectApkName == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_search_select_apk_version;
      TextView tvRvItemSearchSelectApkVersion = rootView.findViewById(id);
      if (tvRvItemSearchSelectApkVersion == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_search_select_apk_btn;
      TextView tvRvItemSearchSelectApkBtn = rootView.findViewById(id);
      if (tvRvItemSearchSelectApkBtn == null) {
        break missingId;
      }

      return new RvItemSearchSelectApkBinding(rootView, ivRvItemSearchSelectApkIcon, tvRvItemSearchSelectApkName, tvRvItemSearchSelectApkVersion, tvRvItemSearchSelectApkBtn);
    }
    // Example: if the version view is missing, the name lookup has passed, id holds
    // tv_rv_item_search_select_apk_version, and the button lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
