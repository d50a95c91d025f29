/*
 * Binds a store search bar: two LinearLayout containers, an area icon, a short area text and a
 * text used as the search input, all found by id under one root. inflate builds the layout and
 * passes its root to bind. bind checks the five ids in order and then either builds the binding or
 * throws with the resource name of the first missing id. An instance holds only these references
 * and the root.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of include_store_search.xml, written in the style of the generated ones. (an include: bind() takes the view holding it) */
public final class IncludeStoreSearchBinding {
  /**
   * Whatever view bind received: the inflated root, or an outer view that contains this layout's
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bgStoreSearch;

  @NonNull
  public final LinearLayout bgStoreSearchArea;

  @NonNull
  public final ImageView ivStoreAreaIcon;

  @NonNull
  public final TextView tvStoreAreaShort;

  @NonNull
  public final TextView btnStoreSearchInput;

  private IncludeStoreSearchBinding(@NonNull View rootView, @NonNull LinearLayout bgStoreSearch, @NonNull LinearLayout bgStoreSearchArea, @NonNull ImageView ivStoreAreaIcon, @NonNull TextView tvStoreAreaShort, @NonNull TextView btnStoreSearchInput) {
    this.rootView = rootView;
    this.bgStoreSearch = bgStoreSearch;
    this.bgStoreSearchArea = bgStoreSearchArea;
    this.ivStoreAreaIcon = ivStoreAreaIcon;
    this.tvStoreAreaShort = tvStoreAreaShort;
    this.btnStoreSearchInput = btnStoreSearchInput;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. parent, when given, only shapes the root's layout params, and
    // attaching happens in the step below.
    View root = inflater.inflate(R.layout.include_store_search, parent, false);
    if (attachToParent) {
      // Only a non-null parent can be attached. Passing null with attachToParent true fails here
      // with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries that id to the error. findViewById casts to
    // the declared type, so a view with the right id but the wrong class raises ClassCastException
    // at that assignment instead of the missing-id error.
    missingId: {
      id = R.id.bgStoreSearch;
      LinearLayout bgStoreSearch = rootView.findViewById(id);
      if (bgStoreSearch == null) {
        break missingId;
      }

      id = R.id.bgStoreSearchArea;
      LinearLayout bgStoreSearchArea = rootView.findViewById(id);
      if (bgStoreSearchArea == null) {
        break missingId;
      }

      id = R.id.ivStoreAreaIcon;
      ImageView ivStoreAreaIcon = rootView.findViewById(id);
      if (ivStoreAreaIcon == null) {
        break missingId;
      }

      id = R.id.tvStoreAreaShort;
      TextView tvStoreAreaShort = rootView.findViewById(id);
      if (tvStoreAreaShort == null) {
        break missingId;
      }

      id = R.id.btnStoreSearchInput;
      // Declared as TextView, so any TextView subclass with this id in the layout will bind here.
      TextView btnStoreSearchInput = rootView.findViewById(id);
      if (btnStoreSearchInput == null) {
        break missingId;
      }

      return new IncludeStoreSearchBinding((View) rootView, bgStoreSearch, bgStoreSearchArea, ivStoreAreaIcon, tvStoreAreaShort, btnStoreSearchInput);
    }
    // Example: if bgStoreSearch is found and bgStoreSearchArea is absent, id still holds
    // R.id.bgStoreSearchArea and the message ends with its resource name. The three ids after it
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
