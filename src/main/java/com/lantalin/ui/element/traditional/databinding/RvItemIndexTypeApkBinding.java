/*
 * Binds an apk entry's icon and name views. The usual path is inflate then bind: the layout is
 * attached to the parent, and the parent is then searched. bind on its own fits a view whose
 * children were already added.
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
/** View binding of rv_item_index_type_apk.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemIndexTypeApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemIndexTypeApkIcon;

  @NonNull
  public final TextView tvRvItemIndexTypeApkName;

  private RvItemIndexTypeApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemIndexTypeApkIcon, @NonNull TextView tvRvItemIndexTypeApkName) {
    this.rootView = rootView;
    this.ivRvItemIndexTypeApkIcon = ivRvItemIndexTypeApkIcon;
    this.tvRvItemIndexTypeApkName = tvRvItemIndexTypeApkName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIndexTypeApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is ignored because, with a root given, it is parent itself,
    // which bind receives next.
    inflater.inflate(R.layout.rv_item_index_type_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemIndexTypeApkBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups in order, icon then name; the first null jumps past the return to the throw.
    missingId: {
      id = R.id.ivRvItemIndexTypeApkIcon;
      ImageView ivRvItemIndexTypeApkIcon = rootView.findViewById(id);
      if (ivRvItemIndexTypeApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexTypeApkName;
      TextView tvRvItemIndexTypeApkName = rootView.findViewById(id);
      if (tvRvItemIndexTypeApkName == null) {
        break missingId;
      }

      return new RvItemIndexTypeApkBinding(rootView, ivRvItemIndexTypeApkIcon, tvRvItemIndexTypeApkName);
    }
    // If the id cannot be resolved, getResourceName throws Resources.NotFoundException, so that
    // exception, not the NullPointerException, is what the caller sees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
