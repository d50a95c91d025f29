/*
 * Binds the four required views of the email-binding dialog layout: the email and code inputs, and
 * the code and commit buttons. inflate builds the layout and hands its root to bind, which looks
 * up every id and fails on the first one missing, so a returned binding always holds all four
 * views.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of dialog_bind_email.xml, written in the style of the generated ones. */
public final class DialogBindEmailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDialogBindEmailEmail;

  @NonNull
  public final EditText etDialogBindEmailCode;

  @NonNull
  public final TextView btnDialogBindEmailCode;

  @NonNull
  public final TextView btnDialogBindEmailCommit;

  private DialogBindEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText etDialogBindEmailEmail, @NonNull EditText etDialogBindEmailCode, @NonNull TextView btnDialogBindEmailCode, @NonNull TextView btnDialogBindEmailCommit) {
    this.rootView = rootView;
    this.etDialogBindEmailEmail = etDialogBindEmailEmail;
    this.etDialogBindEmailCode = etDialogBindEmailCode;
    this.btnDialogBindEmailCode = btnDialogBindEmailCode;
    this.btnDialogBindEmailCommit = btnDialogBindEmailCommit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the root is
    // added by hand below, and passing true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves its id in id before the null check, so breaking out of this block carries
    // the first missing view's id; for example, a layout without the code input stops at
    // etDialogBindEmailCode.
    missingId: {
      id = R.id.etDialogBindEmailEmail;
      EditText etDialogBindEmailEmail = rootView.findViewById(id);
      if (etDialogBindEmailEmail == null) {
        break missingId;
      }

      id = R.id.etDialogBindEmailCode;
      EditText etDialogBindEmailCode = rootView.findViewById(id);
      if (etDialogBindEmailCode == null) {
        break missingId;
      }

      id = R.id.btnDialogBindEmailCode;
      TextView btnDialogBindEmailCode = rootView.findViewById(id);
      if (btnDialogBindEmailCode == null) {
        break missingId;
      }

      id = R.id.btnDialogBindEmailCommit;
      TextView btnDialogBindEmailCommit = rootView.findViewById(id);
      if (btnDialogBindEmailCommit == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogBindEmailBinding((LinearLayout) rootView, etDialogBindEmailEmail, etDialogBindEmailCode, btnDialogBindEmailCode, btnDialogBindEmailCommit);
    }
    // getResourceName gives the full package:id/name form that appears in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
