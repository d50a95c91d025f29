/*
 * Binds a filter row made of an EpoxyRecyclerView for the choices and a title text, both inflated
 * into a caller's parent. inflate attaches the layout's views to parent and binds against parent,
 * so getRoot returns that parent. bind looks up the list before the title and throws with the
 * resource name of the first one it cannot find.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_apk_type_filter.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemApkTypeFilterBinding {
  @NonNull
  private final View rootView;

  /**
   * An Epoxy list view. Whatever fills it is set up outside this binding, which only holds the
   * reference.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemApkTypeFilterChoices;

  @NonNull
  public final TextView tvRvItemApkTypeFilterTitle;

  private RvItemApkTypeFilterBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvRvItemApkTypeFilterChoices, @NonNull TextView tvRvItemApkTypeFilterTitle) {
    this.rootView = rootView;
    this.rvRvItemApkTypeFilterChoices = rvRvItemApkTypeFilterChoices;
    this.tvRvItemApkTypeFilterTitle = tvRvItemApkTypeFilterTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkTypeFilterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which bind then searches.
    inflater.inflate(R.layout.rv_item_apk_type_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkTypeFilterBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked first, so when both views are absent the error names
    // rvRvItemApkTypeFilterChoices.
    missingId: {
      id = R.id.rvRvItemApkTypeFilterChoices;
      // The view with this id must be an EpoxyRecyclerView or a subclass. A plain RecyclerView
      // there throws ClassCastException instead of the missing-id error.
      EpoxyRecyclerView rvRvItemApkTypeFilterChoices = rootView.findViewById(id);
      if (rvRvItemApkTypeFilterChoices == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkTypeFilterTitle;
      TextView tvRvItemApkTypeFilterTitle = rootView.findViewById(id);
      if (tvRvItemApkTypeFilterTitle == null) {
        break missingId;
      }

      // Both lookups returned non-null views.
      return new RvItemApkTypeFilterBinding(rootView, rvRvItemApkTypeFilterChoices, tvRvItemApkTypeFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
