/*
 * Binds an avatar image and a name text inflated into a caller's parent. inflate attaches the
 * layout's views to parent and then binds against parent, so the binding has no root of its own
 * and getRoot returns parent. bind looks up the image first, then the text, and throws a
 * NullPointerException naming the first one not found.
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
/** View binding of rv_item_apk_related_top.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemApkRelatedTopBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemApkRelatedTopAvatar;

  @NonNull
  public final TextView tvRvItemApkRelatedTopName;

  private RvItemApkRelatedTopBinding(@NonNull View rootView, @NonNull ImageView ivRvItemApkRelatedTopAvatar, @NonNull TextView tvRvItemApkRelatedTopName) {
    this.rootView = rootView;
    this.ivRvItemApkRelatedTopAvatar = ivRvItemApkRelatedTopAvatar;
    this.tvRvItemApkRelatedTopName = tvRvItemApkRelatedTopName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkRelatedTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null parent is refused with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the new views are searched for through parent rather than through a
    // returned root.
    inflater.inflate(R.layout.rv_item_apk_related_top, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkRelatedTopBinding bind(@NonNull View rootView) {
    int id;
    // If the avatar is absent, the search stops there and the error names
    // ivRvItemApkRelatedTopAvatar even when the name text is missing too.
    missingId: {
      id = R.id.ivRvItemApkRelatedTopAvatar;
      // A view with this id that is not an ImageView causes a ClassCastException here instead of
      // the missing-id error.
      ImageView ivRvItemApkRelatedTopAvatar = rootView.findViewById(id);
      if (ivRvItemApkRelatedTopAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkRelatedTopName;
      TextView tvRvItemApkRelatedTopName = rootView.findViewById(id);
      if (tvRvItemApkRelatedTopName == null) {
        break missingId;
      }

      // Both views were found, so the binding is fully populated.
      return new RvItemApkRelatedTopBinding(rootView, ivRvItemApkRelatedTopAvatar, tvRvItemApkRelatedTopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
