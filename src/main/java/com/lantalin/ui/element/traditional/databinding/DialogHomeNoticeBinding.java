/*
 * Binds the home notice dialog layout's title, content, links container and close text to fields.
 * inflate creates the view tree and bind fills the fields, throwing on the first missing id, so
 * every field of a returned binding is non-null.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of dialog_home_notice.xml, written in the style of the generated ones. */
public final class DialogHomeNoticeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomeNoticeTitle;

  @NonNull
  public final TextView tvHomeNoticeContent;

  @NonNull
  public final LinearLayout llHomeNoticeLinks;

  @NonNull
  public final TextView tvHomeNoticeClose;

  private DialogHomeNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHomeNoticeTitle, @NonNull TextView tvHomeNoticeContent, @NonNull LinearLayout llHomeNoticeLinks, @NonNull TextView tvHomeNoticeClose) {
    this.rootView = rootView;
    this.tvHomeNoticeTitle = tvHomeNoticeTitle;
    this.tvHomeNoticeContent = tvHomeNoticeContent;
    this.llHomeNoticeLinks = llHomeNoticeLinks;
    this.tvHomeNoticeClose = tvHomeNoticeClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; when attachToParent is true it is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_home_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.tvHomeNoticeTitle;
      TextView tvHomeNoticeTitle = rootView.findViewById(id);
      if (tvHomeNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeNoticeContent;
      TextView tvHomeNoticeContent = rootView.findViewById(id);
      if (tvHomeNoticeContent == null) {
        break missingId;
      }

      id = R.id.llHomeNoticeLinks;
      // The links holder must be a LinearLayout in the layout; findViewById's generic result is
      // cast on assignment, so another view type with this id throws ClassCastException.
      LinearLayout llHomeNoticeLinks = rootView.findViewById(id);
      if (llHomeNoticeLinks == null) {
        break missingId;
      }

      id = R.id.tvHomeNoticeClose;
      TextView tvHomeNoticeClose = rootView.findViewById(id);
      if (tvHomeNoticeClose == null) {
        break missingId;
      }

      return new DialogHomeNoticeBinding((LinearLayout) rootView, tvHomeNoticeTitle, tvHomeNoticeContent, llHomeNoticeLinks, tvHomeNoticeClose);
    }
    // For example, a layout lacking tvHomeNoticeClose ends here with that id's full resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
