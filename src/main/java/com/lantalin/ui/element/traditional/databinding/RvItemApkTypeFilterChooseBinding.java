/*
 * Binds one value text for a filter choice, inflated into a caller's parent. inflate attaches the
 * view to parent and then binds on parent, so parent is the root. bind throws a
 * NullPointerException naming the id if the text view cannot be found.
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
/** View binding of rv_item_apk_type_filter_choose.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemApkTypeFilterChooseBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemApkTypeFilterChooseValue;

  private RvItemApkTypeFilterChooseBinding(@NonNull View rootView, @NonNull TextView tvRvItemApkTypeFilterChooseValue) {
    this.rootView = rootView;
    this.tvRvItemApkTypeFilterChooseValue = tvRvItemApkTypeFilterChooseValue;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkTypeFilterChooseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Refuses null with the message parent, since the view has to be attached somewhere and
    // searched from there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, which is why parent rather than the inflated result is passed to bind.
    inflater.inflate(R.layout.rv_item_apk_type_filter_choose, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkTypeFilterChooseBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure names tvRvItemApkTypeFilterChooseValue.
    missingId: {
      id = R.id.tvRvItemApkTypeFilterChooseValue;
      TextView tvRvItemApkTypeFilterChooseValue = rootView.findViewById(id);
      if (tvRvItemApkTypeFilterChooseValue == null) {
        break missingId;
      }

      // Only reached when the value text was found.
      return new RvItemApkTypeFilterChooseBinding(rootView, tvRvItemApkTypeFilterChooseValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
