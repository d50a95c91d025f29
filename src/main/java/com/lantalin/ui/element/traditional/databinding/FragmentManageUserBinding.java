/*
 * Binds the fragment_manage_user layout's LinearLayout root to a title TextView and an
 * EpoxyRecyclerView. Both inflate overloads inflate the layout and then call bind. bind looks up
 * the title first and then the list, and throws on the first one missing. A returned binding has
 * both views.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of fragment_manage_user.xml, written in the style of the generated ones. */
public final class FragmentManageUserBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found with findViewById over the whole tree, so this view may sit at any depth under the root.
   */
  @NonNull
  public final TextView tvCommonTopBarTitle;

  @NonNull
  public final EpoxyRecyclerView rvManageUser;

  private FragmentManageUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCommonTopBarTitle, @NonNull EpoxyRecyclerView rvManageUser) {
    this.rootView = rootView;
    this.tvCommonTopBarTitle = tvCommonTopBarTitle;
    this.rvManageUser = rvManageUser;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind casts; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_manage_user, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageUserBinding bind(@NonNull View rootView) {
    int id;
    // If the title is missing, the list is never looked up, and id still names
    // R.id.tvCommonTopBarTitle at the throw.
    missingId: {
      id = R.id.tvCommonTopBarTitle;
      TextView tvCommonTopBarTitle = rootView.findViewById(id);
      if (tvCommonTopBarTitle == null) {
        break missingId;
      }

      id = R.id.rvManageUser;
      EpoxyRecyclerView rvManageUser = rootView.findViewById(id);
      if (rvManageUser == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentManageUserBinding((LinearLayout) rootView, tvCommonTopBarTitle, rvManageUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
