/*
 * Holds the two TextViews of a merge-style item layout as typed fields. inflate adds the layout's
 * children to the given parent and binds that parent, so getRoot returns the parent rather than a
 * view made by the inflater. bind checks both IDs in order and throws on the first one missing.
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

/** View binding of rv_item_status_full_error.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemStatusFullErrorBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemStatusFullErrorTip;

  @NonNull
  public final TextView tvRvItemStatusFullErrorRetry;

  private RvItemStatusFullErrorBinding(@NonNull View rootView, @NonNull TextView tvRvItemStatusFullErrorTip, @NonNull TextView tvRvItemStatusFullErrorRetry) {
    this.rootView = rootView;
    this.tvRvItemStatusFullErrorTip = tvRvItemStatusFullErrorTip;
    this.tvRvItemStatusFullErrorRetry = tvRvItemStatusFullErrorRetry;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStatusFullErrorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the merged children to parent, which is why parent must be non-null
    // and is the view passed to bind.
    inflater.inflate(R.layout.rv_item_status_full_error, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStatusFullErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemStatusFullErrorTip;
      TextView tvRvItemStatusFullErrorTip = rootView.findViewById(id);
      if (tvRvItemStatusFullErrorTip == null) {
        break missingId;
      }

      id = R.id.tvRvItemStatusFullErrorRetry;
      TextView tvRvItemStatusFullErrorRetry = rootView.findViewById(id);
      if (tvRvItemStatusFullErrorRetry == null) {
        break missingId;
      }

      return new RvItemStatusFullErrorBinding(rootView, tvRvItemStatusFullErrorTip, tvRvItemStatusFullErrorRetry);
    }
    // The ID left over from the failed lookup becomes a "package:type/entry" name; for example, a
    // tree that lacks only the retry view reports the retry view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
