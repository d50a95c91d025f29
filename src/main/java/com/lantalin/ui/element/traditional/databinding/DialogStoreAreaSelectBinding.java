/*
 * Binds the store-area selection layout, which exposes a single EpoxyRecyclerView. Its root is
 * kept as a plain View rather than a specific layout class, so bind accepts any root type. inflate
 * builds dialog_store_area_select and passes the tree to bind, which confirms that the list
 * exists.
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

/** View binding of dialog_store_area_select.xml, written in the style of the generated ones. */
public final class DialogStoreAreaSelectBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EpoxyRecyclerView rvStoreAreaSelect;

  private DialogStoreAreaSelectBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvStoreAreaSelect) {
    this.rootView = rootView;
    this.rvStoreAreaSelect = rvStoreAreaSelect;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreAreaSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the add to the parent is done here on
    // request, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_store_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreAreaSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvStoreAreaSelect;
      EpoxyRecyclerView rvStoreAreaSelect = rootView.findViewById(id);
      if (rvStoreAreaSelect == null) {
        break missingId;
      }

      // The (View) cast cannot fail, so a missing rvStoreAreaSelect is the only failure path of
      // bind.
      return new DialogStoreAreaSelectBinding((View) rootView, rvStoreAreaSelect);
    }
    // Reached only through the break above, so id here always equals R.id.rvStoreAreaSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
