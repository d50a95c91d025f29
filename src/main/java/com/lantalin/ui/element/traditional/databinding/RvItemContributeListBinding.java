/*
 * Binds the avatar, name, count and APK views of a merge layout to typed fields. inflate adds the
 * layout's children into the parent and calls bind with it, so the parent serves as root. bind
 * finds each view in the root's subtree and builds the binding only when all four are present.
 * Otherwise it throws with the resource name of the first missing id.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_contribute_list.xml (a merge layout inflated into its RvItemContributeList view). */
public final class RvItemContributeListBinding {
  /**
   * Non-null by construction: bind reaches the constructor only after every lookup has succeeded,
   * and it passes the root it searched.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemContributeListAvatar;

  @NonNull
  public final TextView tvRvItemContributeListName;

  @NonNull
  public final TextView tvRvItemContributeListCount;

  @NonNull
  public final ImageView ivRvItemContributeListApk;

  private RvItemContributeListBinding(@NonNull View rootView, @NonNull ImageView ivRvItemContributeListAvatar,
      @NonNull TextView tvRvItemContributeListName, @NonNull TextView tvRvItemContributeListCount, @NonNull ImageView ivRvItemContributeListApk) {
    this.rootView = rootView;
    this.ivRvItemContributeListAvatar = ivRvItemContributeListAvatar;
    this.tvRvItemContributeListName = tvRvItemContributeListName;
    this.tvRvItemContributeListCount = tvRvItemContributeListCount;
    this.ivRvItemContributeListApk = ivRvItemContributeListApk;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemContributeListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The value returned by inflate is not used; the binding is built from parent, the view the
    // merged children were attached to.
    inflater.inflate(R.layout.rv_item_contribute_list, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemContributeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemContributeListAvatar;
      ImageView ivRvItemContributeListAvatar = rootView.findViewById(id);
      if (ivRvItemContributeListAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemContributeListName;
      TextView tvRvItemContributeListName = rootView.findViewById(id);
      if (tvRvItemContributeListName == null) {
        break missingId;
      }

      id = R.id.tvRvItemContributeListCount;
      TextView tvRvItemContributeListCount = rootView.findViewById(id);
      if (tvRvItemContributeListCount == null) {
        break missingId;
      }

      id = R.id.ivRvItemContributeListApk;
      ImageView ivRvItemContributeListApk = rootView.findViewById(id);
      if (ivRvItemContributeListApk == null) {
        break missingId;
      }

      return new RvItemContributeListBinding(rootView, ivRvItemContributeListAvatar, tvRvItemContributeListName, tvRvItemContributeListCount, ivRvItemContributeListApk);
    }
    // For example, a root lacking only the count view gets past the avatar and name lookups and
    // breaks at the count, so the message names the count id and the APK lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
