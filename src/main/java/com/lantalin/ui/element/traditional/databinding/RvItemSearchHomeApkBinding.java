/*
 * Wraps the four views of the apk search item, one image and three text views, found by ID under a
 * root view. inflate attaches the layout to the required parent and then binds that parent, while
 * bind works on any existing tree. The lookups run in a fixed order and stop at the first missing
 * view, which is reported by resource name in a NullPointerException. The binding is built only
 * when all four views exist.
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

/** View binding of rv_item_search_home_apk.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSearchHomeApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSearchHomeApkIcon;

  @NonNull
  public final TextView tvRvItemSearchHomeApkLabel;

  @NonNull
  public final TextView tvRvItemSearchHomeApkVersion;

  @NonNull
  public final TextView tvRvItemSearchHomeApkOfficial;

  private RvItemSearchHomeApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSearchHomeApkIcon, @NonNull TextView tvRvItemSearchHomeApkLabel, @NonNull TextView tvRvItemSearchHomeApkVersion, @NonNull TextView tvRvItemSearchHomeApkOfficial) {
    this.rootView = rootView;
    this.ivRvItemSearchHomeApkIcon = ivRvItemSearchHomeApkIcon;
    this.tvRvItemSearchHomeApkLabel = tvRvItemSearchHomeApkLabel;
    this.tvRvItemSearchHomeApkVersion = tvRvItemSearchHomeApkVersion;
    this.tvRvItemSearchHomeApkOfficial = tvRvItemSearchHomeApkOfficial;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomeApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Parent must be non-null: the layout's views go straight into it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_home_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchHomeApkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on any break, it holds exactly the ID that
    // came back null.
    missingId: {
      id = R.id.ivRvItemSearchHomeApkIcon;
      ImageView ivRvItemSearchHomeApkIcon = rootView.findViewById(id);
      if (ivRvItemSearchHomeApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemSearchHomeApkLabel;
      TextView tvRvItemSearchHomeApkLabel = rootView.findViewById(id);
      if (tvRvItemSearchHomeApkLabel == null) {
        break missingId;
      }

      id = R.id.tvRvItemSearchHomeApkVersion;
      TextView tvRvItemSearchHomeApkVersion = rootView.findViewById(id);
      if (tvRvItemSearchHomeApkVersion == null) {
        break missingId;
      }

      id = R.id.tvRvItemSearchHomeApkOfficial;
      TextView tvRvItemSearchHomeApkOfficial = rootView.findViewById(id);
      if (tvRvItemSearchHomeApkOfficial == null) {
        break missingId;
      }

      return new RvItemSearchHomeApkBinding(rootView, ivRvItemSearchHomeApkIcon, tvRvItemSearchHomeApkLabel, tvRvItemSearchHomeApkVersion, tvRvItemSearchHomeApkOfficial);
    }
    // If tvRvItemSearchHomeApkOfficial alone is missing, three lookups succeed and the fourth sets
    // id to its ID, which is what this message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
