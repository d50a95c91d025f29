/*
 * Wraps the single notice text view of a list item in a typed field. inflate attaches the layout's
 * views to the given parent and binds that parent; bind can be called on its own when the views
 * are already in place.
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
/** View binding of rv_item_home_square_notice.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemHomeSquareNoticeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemHomeSquareNoticeNotice;

  private RvItemHomeSquareNoticeBinding(@NonNull View rootView, @NonNull TextView tvRvItemHomeSquareNoticeNotice) {
    this.rootView = rootView;
    this.tvRvItemHomeSquareNoticeNotice = tvRvItemHomeSquareNoticeNotice;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeSquareNoticeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent and returns
    // parent, so the next call binds parent itself.
    inflater.inflate(R.layout.rv_item_home_square_notice, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeSquareNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRvItemHomeSquareNoticeNotice;
      TextView tvRvItemHomeSquareNoticeNotice = rootView.findViewById(id);
      if (tvRvItemHomeSquareNoticeNotice == null) {
        break missingId;
      }

      return new RvItemHomeSquareNoticeBinding(rootView, tvRvItemHomeSquareNoticeNotice);
    }
    // Reached only after the lookup fails; getResourceName turns the id into a readable
    // package:type/name string for the message, and itself throws if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
