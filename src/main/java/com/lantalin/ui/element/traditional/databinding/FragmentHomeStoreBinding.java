/*
 * Binds the fragment_home_store layout's LinearLayout root to an ImageView, a DslTabLayout and a
 * ViewPager. Both inflate overloads inflate the layout and then call bind. bind looks up the three
 * views in order and throws on the first one it does not find. A returned binding holds all of
 * them.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.angcyo.tablayout.DslTabLayout;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of fragment_home_store.xml, written in the style of the generated ones. */
public final class FragmentHomeStoreBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnHomeStoreRecord;

  @NonNull
  public final DslTabLayout tlHomeStore;

  @NonNull
  public final ViewPager vpHomeStore;

  private FragmentHomeStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnHomeStoreRecord, @NonNull DslTabLayout tlHomeStore, @NonNull ViewPager vpHomeStore) {
    this.rootView = rootView;
    this.btnHomeStoreRecord = btnHomeStoreRecord;
    this.tlHomeStore = tlHomeStore;
    this.vpHomeStore = vpHomeStore;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes inflate return the layout root for bind, while parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_home_store, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeStoreBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id at that view's id. For example, a missing vpHomeStore
    // leaves id at R.id.vpHomeStore after the first two lookups succeed.
    missingId: {
      id = R.id.btnHomeStoreRecord;
      ImageView btnHomeStoreRecord = rootView.findViewById(id);
      if (btnHomeStoreRecord == null) {
        break missingId;
      }

      id = R.id.tlHomeStore;
      DslTabLayout tlHomeStore = rootView.findViewById(id);
      if (tlHomeStore == null) {
        break missingId;
      }

      id = R.id.vpHomeStore;
      ViewPager vpHomeStore = rootView.findViewById(id);
      if (vpHomeStore == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentHomeStoreBinding((LinearLayout) rootView, btnHomeStoreRecord, tlHomeStore, vpHomeStore);
    }
    // The exception carries the id's full resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
