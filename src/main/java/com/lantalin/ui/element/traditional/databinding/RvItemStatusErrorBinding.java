/*
 * Binds the two TextViews of a merge-style item layout, inflating its children into a caller's
 * group and treating that group as the root. bind fails with the resource name of the first view
 * it cannot find, so a returned binding always holds both views.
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

/** View binding of rv_item_status_error.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemStatusErrorBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemStatusErrorTip;

  @NonNull
  public final TextView tvRvItemStatusErrorRetry;

  private RvItemStatusErrorBinding(@NonNull View rootView, @NonNull TextView tvRvItemStatusErrorTip, @NonNull TextView tvRvItemStatusErrorRetry) {
    this.rootView = rootView;
    this.tvRvItemStatusErrorTip = tvRvItemStatusErrorTip;
    this.tvRvItemStatusErrorRetry = tvRvItemStatusErrorRetry;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStatusErrorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A second call on the same parent would add another copy of both views, and bind would then
    // pick the first matches findViewById reaches.
    inflater.inflate(R.layout.rv_item_status_error, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStatusErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the tip view is missing, the retry view is never looked up, so the message names only
      // the tip ID even when both are absent.
      id = R.id.tvRvItemStatusErrorTip;
      TextView tvRvItemStatusErrorTip = rootView.findViewById(id);
      if (tvRvItemStatusErrorTip == null) {
        break missingId;
      }

      id = R.id.tvRvItemStatusErrorRetry;
      TextView tvRvItemStatusErrorRetry = rootView.findViewById(id);
      if (tvRvItemStatusErrorRetry == null) {
        break missingId;
      }

      return new RvItemStatusErrorBinding(rootView, tvRvItemStatusErrorTip, tvRvItemStatusErrorRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
