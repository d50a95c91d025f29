/*
 * Gives typed access to the root view and the one EpoxyRecyclerView of the
 * fragment_common_refresh_rv layout. Both inflate overloads end in bind, and bind can also be
 * called on a tree that is already inflated. bind throws if the list is absent, so a built
 * instance never holds a null field.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of fragment_common_refresh_rv.xml (also bound inside other lists' layouts), written in the style of the generated ones. */
public final class FragmentCommonRefreshRvBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView rvCommon;

  private FragmentCommonRefreshRvBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvCommon) {
    this.rootView = rootView;
    this.rvCommon = rvCommon;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonRefreshRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, while
    // parent still supplies layout params; bind needs that own root.
    View root = inflater.inflate(R.layout.fragment_common_refresh_rv, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonRefreshRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvCommon;
      EpoxyRecyclerView rvCommon = rootView.findViewById(id);
      // The only lookup, so a failure here always names R.id.rvCommon in the exception.
      if (rvCommon == null) {
        break missingId;
      }

      // The root is kept as plain View, so any root class is accepted here.
      return new FragmentCommonRefreshRvBinding((View) rootView, rvCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
