/*
 * Binds the fragment_group_plus layout to its LinearLayout root and five views: a search EditText,
 * an EpoxyRecyclerView, a DslTabLayout, a ViewPager and a continue TextView. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the views in that order
 * and throws on the first missing id. This class only stores the tab layout and the pager, and any
 * linking between them is left to callers.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.angcyo.tablayout.DslTabLayout;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of fragment_group_plus.xml, written in the style of the generated ones. */
public final class FragmentGroupPlusBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGroupPlusSearch;

  @NonNull
  public final EpoxyRecyclerView rvGroupPlusSelect;

  @NonNull
  public final DslTabLayout tlGroupPlus;

  /**
   * This is an AndroidX ViewPager, not ViewPager2, so callers give it a PagerAdapter.
   */
  @NonNull
  public final ViewPager vpGroupPlus;

  @NonNull
  public final TextView btnGroupPlusContinue;

  private FragmentGroupPlusBinding(@NonNull LinearLayout rootView, @NonNull EditText etGroupPlusSearch, @NonNull EpoxyRecyclerView rvGroupPlusSelect, @NonNull DslTabLayout tlGroupPlus, @NonNull ViewPager vpGroupPlus, @NonNull TextView btnGroupPlusContinue) {
    this.rootView = rootView;
    this.etGroupPlusSearch = etGroupPlusSearch;
    this.rvGroupPlusSelect = rvGroupPlusSelect;
    this.tlGroupPlus = tlGroupPlus;
    this.vpGroupPlus = vpGroupPlus;
    this.btnGroupPlusContinue = btnGroupPlusContinue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind requires; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_group_plus, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupPlusBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so a failure can be reported by name after the block.
    int id;
    // For example, if tlGroupPlus is absent, the search field and the list are found, id stays at
    // R.id.tlGroupPlus, and the break skips the pager and the button lookups on the way to the
    // throw.
    missingId: {
      id = R.id.etGroupPlusSearch;
      EditText etGroupPlusSearch = rootView.findViewById(id);
      if (etGroupPlusSearch == null) {
        break missingId;
      }

      id = R.id.rvGroupPlusSelect;
      EpoxyRecyclerView rvGroupPlusSelect = rootView.findViewById(id);
      if (rvGroupPlusSelect == null) {
        break missingId;
      }

      id = R.id.tlGroupPlus;
      DslTabLayout tlGroupPlus = rootView.findViewById(id);
      if (tlGroupPlus == null) {
        break missingId;
      }

      id = R.id.vpGroupPlus;
      ViewPager vpGroupPlus = rootView.findViewById(id);
      if (vpGroupPlus == null) {
        break missingId;
      }

      id = R.id.btnGroupPlusContinue;
      TextView btnGroupPlusContinue = rootView.findViewById(id);
      if (btnGroupPlusContinue == null) {
        break missingId;
      }

      // All five views were found; the cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new FragmentGroupPlusBinding((LinearLayout) rootView, etGroupPlusSearch, rvGroupPlusSelect, tlGroupPlus, vpGroupPlus, btnGroupPlusContinue);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
