/*
 * Binds an ImageView and a TextView from a merge-style item layout to typed fields. inflate adds
 * the children to the caller's parent and binds that parent. bind throws with the resource name of
 * the first missing ID, so returned bindings always hold both views.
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

/** View binding of rv_item_talsa_tro.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemTalsaTroBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemTalsaTroIcon;

  @NonNull
  public final TextView tvRvItemTalsaTroLabel;

  private RvItemTalsaTroBinding(@NonNull View rootView, @NonNull ImageView ivRvItemTalsaTroIcon, @NonNull TextView tvRvItemTalsaTroLabel) {
    this.rootView = rootView;
    this.ivRvItemTalsaTroIcon = ivRvItemTalsaTroIcon;
    this.tvRvItemTalsaTroLabel = tvRvItemTalsaTroLabel;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTalsaTroBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout needs a group to receive its children, so a null parent fails here with a
    // short message instead of deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_talsa_tro, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemTalsaTroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemTalsaTroIcon;
      ImageView ivRvItemTalsaTroIcon = rootView.findViewById(id);
      if (ivRvItemTalsaTroIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemTalsaTroLabel;
      TextView tvRvItemTalsaTroLabel = rootView.findViewById(id);
      if (tvRvItemTalsaTroLabel == null) {
        break missingId;
      }

      // Both lookups succeeded, so the constructor gets non-null views that match its NonNull
      // parameters.
      return new RvItemTalsaTroBinding(rootView, ivRvItemTalsaTroIcon, tvRvItemTalsaTroLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
