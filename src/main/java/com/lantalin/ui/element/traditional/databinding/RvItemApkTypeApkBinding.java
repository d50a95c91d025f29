/*
 * Binds an icon image and a name text from views inflated into a caller's parent. inflate attaches
 * the views to parent and binds on parent, which then serves as the root. bind finds each id in
 * turn and throws a NullPointerException naming the first id it cannot find.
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
/** View binding of rv_item_apk_type_apk.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemApkTypeApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemApkTypeApkIcon;

  @NonNull
  public final TextView tvRvItemApkTypeApkName;

  private RvItemApkTypeApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemApkTypeApkIcon, @NonNull TextView tvRvItemApkTypeApkName) {
    this.rootView = rootView;
    this.ivRvItemApkTypeApkIcon = ivRvItemApkTypeApkIcon;
    this.tvRvItemApkTypeApkName = tvRvItemApkTypeApkName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkTypeApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because parent is both where the views are attached and where they are
    // searched for.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent. Because bind searches parent, an earlier view with the same id
    // in parent would be found instead if it comes first.
    inflater.inflate(R.layout.rv_item_apk_type_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkTypeApkBinding bind(@NonNull View rootView) {
    int id;
    // Example: with ivRvItemApkTypeApkIcon present and tvRvItemApkTypeApkName absent, id is left
    // at the name id and the message ends with its resource name.
    missingId: {
      id = R.id.ivRvItemApkTypeApkIcon;
      ImageView ivRvItemApkTypeApkIcon = rootView.findViewById(id);
      if (ivRvItemApkTypeApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkTypeApkName;
      TextView tvRvItemApkTypeApkName = rootView.findViewById(id);
      if (tvRvItemApkTypeApkName == null) {
        break missingId;
      }

      // Both lookups succeeded.
      return new RvItemApkTypeApkBinding(rootView, ivRvItemApkTypeApkIcon, tvRvItemApkTypeApkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
