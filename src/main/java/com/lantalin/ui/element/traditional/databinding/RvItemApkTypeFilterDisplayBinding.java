/*
 * Binds one value text for a filter display, inflated into a caller's parent. inflate attaches the
 * view to parent and then binds on parent, so getRoot is parent. bind throws with the id's
 * resource name if the text is not found.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_apk_type_filter_display.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemApkTypeFilterDisplayBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemApkTypeFilterDisplayValue;

  private RvItemApkTypeFilterDisplayBinding(@NonNull View rootView, @NonNull TextView tvRvItemApkTypeFilterDisplayValue) {
    this.rootView = rootView;
    this.tvRvItemApkTypeFilterDisplayValue = tvRvItemApkTypeFilterDisplayValue;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkTypeFilterDisplayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the view to parent. Repeated calls on one parent add more views with the same id,
    // and bind returns whichever comes first.
    inflater.inflate(R.layout.rv_item_apk_type_filter_display, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkTypeFilterDisplayBinding bind(@NonNull View rootView) {
    int id;
    // With just one id, a failure always names tvRvItemApkTypeFilterDisplayValue.
    missingId: {
      id = R.id.tvRvItemApkTypeFilterDisplayValue;
      TextView tvRvItemApkTypeFilterDisplayValue = rootView.findViewById(id);
      if (tvRvItemApkTypeFilterDisplayValue == null) {
        break missingId;
      }

      // Reached only after a successful lookup.
      return new RvItemApkTypeFilterDisplayBinding(rootView, tvRvItemApkTypeFilterDisplayValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
