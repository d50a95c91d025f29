/*
 * Gives typed access to a type item's icon and name. Both static entry points end in bind, which
 * returns only once both views are found under its root.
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
/** View binding of rv_item_index_type.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemIndexTypeBinding {
  /**
   * Kept private and reached only through getRoot; the child fields are public and final.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemIndexTypeIcon;

  @NonNull
  public final TextView tvRvItemIndexTypeName;

  private RvItemIndexTypeBinding(@NonNull View rootView, @NonNull ImageView ivRvItemIndexTypeIcon, @NonNull TextView tvRvItemIndexTypeName) {
    this.rootView = rootView;
    this.ivRvItemIndexTypeIcon = ivRvItemIndexTypeIcon;
    this.tvRvItemIndexTypeName = tvRvItemIndexTypeName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemIndexTypeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attach-to-parent inflate: the layout's views become children of parent, which is why bind is
    // passed parent and not a new view.
    inflater.inflate(R.layout.rv_item_index_type, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemIndexTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id is left as the icon id and the name lookup never runs.
      id = R.id.ivRvItemIndexTypeIcon;
      ImageView ivRvItemIndexTypeIcon = rootView.findViewById(id);
      if (ivRvItemIndexTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemIndexTypeName;
      TextView tvRvItemIndexTypeName = rootView.findViewById(id);
      if (tvRvItemIndexTypeName == null) {
        break missingId;
      }

      return new RvItemIndexTypeBinding(rootView, ivRvItemIndexTypeIcon, tvRvItemIndexTypeName);
    }
    // Concatenates the fixed prefix with the resolved name, so the message reads the prefix
    // followed by the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
