/*
 * Binds the upload-prepare screen, which holds an EditText, an EpoxyRecyclerView and a continue
 * TextView under a LinearLayout root. inflate builds frag_apk_uload_prepare and bind resolves the
 * three ids in field order, throwing a NullPointerException that names the first one absent.
 * Callers read and wire the public final fields directly.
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
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of frag_apk_uload_prepare.xml, written in the style of the generated ones. */
public final class FragApkUloadPrepareBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed EditText, so the view under this id must be an EditText or subclass; otherwise the
   * checked assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final EditText etUloadPrepareTip;

  @NonNull
  public final EpoxyRecyclerView rvUloadPrepareImg;

  @NonNull
  public final TextView btnUloadPrepareContinue;

  private FragApkUloadPrepareBinding(@NonNull LinearLayout rootView, @NonNull EditText etUloadPrepareTip, @NonNull EpoxyRecyclerView rvUloadPrepareImg, @NonNull TextView btnUloadPrepareContinue) {
    this.rootView = rootView;
    this.etUloadPrepareTip = etUloadPrepareTip;
    this.rvUloadPrepareImg = rvUloadPrepareImg;
    this.btnUloadPrepareContinue = btnUloadPrepareContinue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApkUloadPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApkUloadPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment, if requested, is the separate
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_apk_uload_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApkUloadPrepareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the catch-all message after the block reports exactly which
      // of the three views was absent.
      id = R.id.etUloadPrepareTip;
      EditText etUloadPrepareTip = rootView.findViewById(id);
      if (etUloadPrepareTip == null) {
        break missingId;
      }

      id = R.id.rvUloadPrepareImg;
      EpoxyRecyclerView rvUloadPrepareImg = rootView.findViewById(id);
      if (rvUloadPrepareImg == null) {
        break missingId;
      }

      id = R.id.btnUloadPrepareContinue;
      TextView btnUloadPrepareContinue = rootView.findViewById(id);
      if (btnUloadPrepareContinue == null) {
        break missingId;
      }

      // All three references are non-null here; the LinearLayout cast is the last check bind
      // performs.
      return new FragApkUloadPrepareBinding((LinearLayout) rootView, etUloadPrepareTip, rvUloadPrepareImg, btnUloadPrepareContinue);
    }
    // getResourceName converts the failed id into a package:type/entry string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
