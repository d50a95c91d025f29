/*
 * Binds the frag_square_find layout: a LinearLayout root with an ImageView, an EpoxyRecyclerView,
 * a DslTabLayout and a ViewPager. A caller inflates through inflate or binds an existing tree.
 * bind finds the four views by id in field order and constructs the binding only once all are
 * present. A missing id ends in a NullPointerException carrying the resource name of the first
 * view not found. The binding stores references only and installs no adapters or listeners on
 * these views.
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
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.angcyo.tablayout.DslTabLayout;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of frag_square_find.xml, written in the style of the generated ones. */
public final class FragSquareFindBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnHomeSquareCreate;

  /**
   * The field is typed as Epoxy's EpoxyRecyclerView, so the view under this id must be that class
   * or a subclass of it.
   */
  @NonNull
  public final EpoxyRecyclerView rvHomeSquareModule;

  /**
   * The field is typed as DslTabLayout from the angcyo tablayout library, and the same class rule
   * applies.
   */
  @NonNull
  public final DslTabLayout tlHomeSquareFind;

  @NonNull
  public final ViewPager vpHomeSquareFind;

  private FragSquareFindBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnHomeSquareCreate, @NonNull EpoxyRecyclerView rvHomeSquareModule, @NonNull DslTabLayout tlHomeSquareFind, @NonNull ViewPager vpHomeSquareFind) {
    this.rootView = rootView;
    this.btnHomeSquareCreate = btnHomeSquareCreate;
    this.rvHomeSquareModule = rvHomeSquareModule;
    this.tlHomeSquareFind = tlHomeSquareFind;
    this.vpHomeSquareFind = vpHomeSquareFind;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSquareFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSquareFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes parent for layout params but keeps attachToRoot false, so the attach below is
    // the only place the root is added.
    View root = inflater.inflate(R.layout.frag_square_find, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSquareFindBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup exits this block with id still set to the view that was just searched
    // for.
    missingId: {
      id = R.id.btnHomeSquareCreate;
      ImageView btnHomeSquareCreate = rootView.findViewById(id);
      if (btnHomeSquareCreate == null) {
        break missingId;
      }

      id = R.id.rvHomeSquareModule;
      EpoxyRecyclerView rvHomeSquareModule = rootView.findViewById(id);
      if (rvHomeSquareModule == null) {
        break missingId;
      }

      id = R.id.tlHomeSquareFind;
      DslTabLayout tlHomeSquareFind = rootView.findViewById(id);
      if (tlHomeSquareFind == null) {
        break missingId;
      }

      id = R.id.vpHomeSquareFind;
      ViewPager vpHomeSquareFind = rootView.findViewById(id);
      if (vpHomeSquareFind == null) {
        break missingId;
      }

      // The root is cast only after all four views are found. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new FragSquareFindBinding((LinearLayout) rootView, btnHomeSquareCreate, rvHomeSquareModule, tlHomeSquareFind, vpHomeSquareFind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
