// Written in the style of a ViewBinding class generated from layout/rv_item_galta_fen_image_vp.xml.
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

/**
 * Holds an EpoxyRecyclerView and an index text view found by id under a root view, created only
 * through inflate or bind.
 */
public final class RvItemGaltaFenImageVpBinding {
  @NonNull
  private final View rootView;

  /**
   * This is Epoxy's RecyclerView subclass. bind casts the found view to this type, so a plain
   * RecyclerView under the same id would raise ClassCastException.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemGaltaFenImageVp;

  @NonNull
  public final TextView tvRvItemGaltaFenImageVpIndex;

  private RvItemGaltaFenImageVpBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView rvRvItemGaltaFenImageVp, @NonNull TextView tvRvItemGaltaFenImageVpIndex) {
    this.rootView = rootView;
    this.rvRvItemGaltaFenImageVp = rvRvItemGaltaFenImageVp;
    this.tvRvItemGaltaFenImageVpIndex = tvRvItemGaltaFenImageVpIndex;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenImageVpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates into parent with attachment and then binds parent, so getRoot returns the same
    // ViewGroup that was passed in.
    inflater.inflate(R.layout.rv_item_galta_fen_image_vp, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenImageVpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_rv_item_galta_fen_image_vp;
      // Checked first. When it is missing, the method does not look for the index text view at
      // all.
      EpoxyRecyclerView rvRvItemGaltaFenImageVp = rootView.findViewById(id);
      if (rvRvItemGaltaFenImageVp == null) {
        break missingId;
      }

      id = R.id.tv_rv_item_galta_fen_image_vp_index;
      TextView tvRvItemGaltaFenImageVpIndex = rootView.findViewById(id);
      if (tvRvItemGaltaFenImageVpIndex == null) {
        break missingId;
      }

      return new RvItemGaltaFenImageVpBinding(rootView, rvRvItemGaltaFenImageVp, tvRvItemGaltaFenImageVpIndex);
    }
    // The resource name in the message comes from id as the failing step left it, which is either
    // the list's id or the index view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
