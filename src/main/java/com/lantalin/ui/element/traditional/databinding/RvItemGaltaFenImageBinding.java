// Written in the style of a ViewBinding class generated from layout/rv_item_galta_fen_image.xml.
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Holds an image view and an index text view found by id under a root view. bind returns a binding
 * only when both are present, so neither field is ever null.
 */
public final class RvItemGaltaFenImageBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemGaltaFenImage;

  @NonNull
  public final TextView tvRvItemGaltaFenImageIndex;

  private RvItemGaltaFenImageBinding(@NonNull View rootView, @NonNull ImageView ivRvItemGaltaFenImage, @NonNull TextView tvRvItemGaltaFenImageIndex) {
    this.rootView = rootView;
    this.ivRvItemGaltaFenImage = ivRvItemGaltaFenImage;
    this.tvRvItemGaltaFenImageIndex = tvRvItemGaltaFenImageIndex;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views go into parent, and parent is what gets bound. If parent already held
    // another view with one of these ids, findViewById may return that earlier view.
    inflater.inflate(R.layout.rv_item_galta_fen_image, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_rv_item_galta_fen_image;
      ImageView ivRvItemGaltaFenImage = rootView.findViewById(id);
      if (ivRvItemGaltaFenImage == null) {
        break missingId;
      }

      // Looked up only after the image view was found. If both views are missing, only the image
      // id is reported.
      id = R.id.tv_rv_item_galta_fen_image_index;
      TextView tvRvItemGaltaFenImageIndex = rootView.findViewById(id);
      if (tvRvItemGaltaFenImageIndex == null) {
        break missingId;
      }

      return new RvItemGaltaFenImageBinding(rootView, ivRvItemGaltaFenImage, tvRvItemGaltaFenImageIndex);
    }
    // getResourceName gives a name of the form package:id/entry, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
