/*
 * Gives typed access to the three TextViews of a merge layout. inflate adds the layout's children
 * to the caller's parent and then calls bind on that parent, so the parent becomes the root. bind
 * looks up the name, owner and progress views in that order and stops at the first one missing,
 * reporting it by resource name.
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
/** View binding of rv_item_brano_lio.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemBranoLioBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemBranoLioName;

  @NonNull
  public final TextView tvRvItemBranoLioOwner;

  @NonNull
  public final TextView btnRvItemBranoLioProgress;

  private RvItemBranoLioBinding(@NonNull View rootView, @NonNull TextView tvRvItemBranoLioName, @NonNull TextView tvRvItemBranoLioOwner, @NonNull TextView btnRvItemBranoLioProgress) {
    this.rootView = rootView;
    this.tvRvItemBranoLioName = tvRvItemBranoLioName;
    this.tvRvItemBranoLioOwner = tvRvItemBranoLioOwner;
    this.btnRvItemBranoLioProgress = btnRvItemBranoLioProgress;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBranoLioBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no third argument, the inflater attaches the merged children to
    // parent itself, so there is no single root view of the layout to return.
    inflater.inflate(R.layout.rv_item_brano_lio, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemBranoLioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemBranoLioName;
      TextView tvRvItemBranoLioName = rootView.findViewById(id);
      if (tvRvItemBranoLioName == null) {
        break missingId;
      }

      id = R.id.tvRvItemBranoLioOwner;
      TextView tvRvItemBranoLioOwner = rootView.findViewById(id);
      if (tvRvItemBranoLioOwner == null) {
        break missingId;
      }

      id = R.id.btnRvItemBranoLioProgress;
      TextView btnRvItemBranoLioProgress = rootView.findViewById(id);
      if (btnRvItemBranoLioProgress == null) {
        break missingId;
      }

      return new RvItemBranoLioBinding(rootView, tvRvItemBranoLioName, tvRvItemBranoLioOwner, btnRvItemBranoLioProgress);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message; if only
    // the owner view is absent, the name and owner lookups run, the progress lookup never does,
    // and the owner id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
