/*
 * Wraps a merge layout that holds a single ImageView in a typed handle. inflate adds the layout's
 * views directly into the supplied parent and passes that same parent to bind. bind finds the
 * image by id and throws if it is not there. The returned object keeps the parent as its root.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_apk_uload_prepare_plus.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemApkUloadPreparePlusBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemApkUloadPreparePlusPlus;

  private RvItemApkUloadPreparePlusBinding(@NonNull View rootView, @NonNull ImageView ivRvItemApkUloadPreparePlusPlus) {
    this.rootView = rootView;
    this.ivRvItemApkUloadPreparePlusPlus = ivRvItemApkUloadPreparePlusPlus;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkUloadPreparePlusBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_apk_uload_prepare_plus, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkUloadPreparePlusBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path after it,
    // where id still holds the id that was being searched for.
    missingId: {
      id = R.id.ivRvItemApkUloadPreparePlusPlus;
      ImageView ivRvItemApkUloadPreparePlusPlus = rootView.findViewById(id);
      if (ivRvItemApkUloadPreparePlusPlus == null) {
        break missingId;
      }

      return new RvItemApkUloadPreparePlusBinding(rootView, ivRvItemApkUloadPreparePlusPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
