/*
 * Gives typed access to the linear layout container of the prepare-key search item. inflate adds
 * the layout to the required parent and binds that parent. bind checks for the container and
 * otherwise throws a NullPointerException carrying the ID's resource name.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of rv_item_search_home_prepare_key.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSearchHomePrepareKeyBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as LinearLayout, so the view with this ID must be a LinearLayout or a subclass;
   * otherwise the assignment from the generic findViewById fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llRvItemSearchHomePrepareKey;

  private RvItemSearchHomePrepareKeyBinding(@NonNull View rootView, @NonNull LinearLayout llRvItemSearchHomePrepareKey) {
    this.rootView = rootView;
    this.llRvItemSearchHomePrepareKey = llRvItemSearchHomePrepareKey;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomePrepareKeyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_home_prepare_key, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchHomePrepareKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llRvItemSearchHomePrepareKey;
      LinearLayout llRvItemSearchHomePrepareKey = rootView.findViewById(id);
      if (llRvItemSearchHomePrepareKey == null) {
        // A null here jumps past the constructor to the error path below.
        break missingId;
      }

      return new RvItemSearchHomePrepareKeyBinding(rootView, llRvItemSearchHomePrepareKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
