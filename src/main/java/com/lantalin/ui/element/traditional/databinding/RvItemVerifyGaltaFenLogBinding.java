/*
 * Wraps the single TextView of the rv_item_verify_galta_fen_log layout. inflate attaches the
 * layout's children straight to the given parent and passes that parent to bind, so the parent
 * becomes the root that getRoot returns.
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
/** View binding of rv_item_verify_galta_fen_log.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemVerifyGaltaFenLogBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemVerifyGaltaFenLogRecord;

  private RvItemVerifyGaltaFenLogBinding(@NonNull View rootView, @NonNull TextView tvRvItemVerifyGaltaFenLogRecord) {
    this.rootView = rootView;
    this.tvRvItemVerifyGaltaFenLogRecord = tvRvItemVerifyGaltaFenLogRecord;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout has no root of its own, so a parent is required; it is checked before
   * inflating.
   */
  @NonNull
  public static RvItemVerifyGaltaFenLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_verify_galta_fen_log, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemVerifyGaltaFenLogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, which reports the missing view
    // by its resource name rather than its number.
    missingId: {
      id = R.id.tvRvItemVerifyGaltaFenLogRecord;
      TextView tvRvItemVerifyGaltaFenLogRecord = rootView.findViewById(id);
      if (tvRvItemVerifyGaltaFenLogRecord == null) {
        break missingId;
      }

      return new RvItemVerifyGaltaFenLogBinding(rootView, tvRvItemVerifyGaltaFenLogRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
