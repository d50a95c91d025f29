/*
 * Binds the frag_verify_apk_detail layout: a LinearLayout root with two text fields, five TextView
 * buttons and an EpoxyRecyclerView. inflate inflates the layout and passes its root to bind. bind
 * looks the eight views up by id in the order they are declared. If all are found it calls the
 * private constructor, so every public field is non-null. If any lookup fails, bind throws a
 * NullPointerException naming that id, and it performs no lookups after the first failure.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of frag_verify_apk_detail.xml, written in the style of the generated ones. */
public final class FragVerifyApkDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVerifyApkDetailName;

  @NonNull
  public final TextView tvVerifyApkDetailVersion;

  /**
   * The five btnVerifyApkDetail fields are declared as TextView. Any view whose class extends
   * TextView, including Button, satisfies their lookups.
   */
  @NonNull
  public final TextView btnVerifyApkDetailPass;

  @NonNull
  public final TextView btnVerifyApkDetailRefuse;

  @NonNull
  public final TextView btnVerifyApkDetailDown;

  @NonNull
  public final TextView btnVerifyApkDetailInvalid;

  @NonNull
  public final TextView btnVerifyApkDetailDload;

  @NonNull
  public final EpoxyRecyclerView rvVerifyApkDetail;

  /**
   * Parameter order here must match both the lookup order and the constructor call in bind. The
   * parameters are positional and most share the TextView type, so a swapped pair would still
   * compile.
   */
  private FragVerifyApkDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVerifyApkDetailName, @NonNull TextView tvVerifyApkDetailVersion, @NonNull TextView btnVerifyApkDetailPass, @NonNull TextView btnVerifyApkDetailRefuse, @NonNull TextView btnVerifyApkDetailDown, @NonNull TextView btnVerifyApkDetailInvalid, @NonNull TextView btnVerifyApkDetailDload, @NonNull EpoxyRecyclerView rvVerifyApkDetail) {
    this.rootView = rootView;
    this.tvVerifyApkDetailName = tvVerifyApkDetailName;
    this.tvVerifyApkDetailVersion = tvVerifyApkDetailVersion;
    this.btnVerifyApkDetailPass = btnVerifyApkDetailPass;
    this.btnVerifyApkDetailRefuse = btnVerifyApkDetailRefuse;
    this.btnVerifyApkDetailDown = btnVerifyApkDetailDown;
    this.btnVerifyApkDetailInvalid = btnVerifyApkDetailInvalid;
    this.btnVerifyApkDetailDload = btnVerifyApkDetailDload;
    this.rvVerifyApkDetail = rvVerifyApkDetail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVerifyApkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVerifyApkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only reads layout params from parent. The root is not
    // yet attached after this call.
    View root = inflater.inflate(R.layout.frag_verify_apk_detail, parent, false);
    if (attachToParent) {
      // This call needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVerifyApkDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup. After a break it holds the id of the lookup that returned
    // null.
    missingId: {
      id = R.id.tvVerifyApkDetailName;
      // findViewById checks the root itself and then its descendants. The assignment casts to
      // TextView, so a view of a different class under this id throws ClassCastException instead
      // of breaking.
      TextView tvVerifyApkDetailName = rootView.findViewById(id);
      if (tvVerifyApkDetailName == null) {
        break missingId;
      }

      id = R.id.tvVerifyApkDetailVersion;
      TextView tvVerifyApkDetailVersion = rootView.findViewById(id);
      if (tvVerifyApkDetailVersion == null) {
        break missingId;
      }

      id = R.id.btnVerifyApkDetailPass;
      TextView btnVerifyApkDetailPass = rootView.findViewById(id);
      if (btnVerifyApkDetailPass == null) {
        break missingId;
      }

      id = R.id.btnVerifyApkDetailRefuse;
      TextView btnVerifyApkDetailRefuse = rootView.findViewById(id);
      if (btnVerifyApkDetailRefuse == null) {
        break missingId;
      }

      id = R.id.btnVerifyApkDetailDown;
      TextView btnVerifyApkDetailDown = rootView.findViewById(id);
      if (btnVerifyApkDetailDown == null) {
        break missingId;
      }

      id = R.id.btnVerifyApkDetailInvalid;
      TextView btnVerifyApkDetailInvalid = rootView.findViewById(id);
      if (btnVerifyApkDetailInvalid == null) {
        break missingId;
      }

      id = R.id.btnVerifyApkDetailDload;
      TextView btnVerifyApkDetailDload = rootView.findViewById(id);
      if (btnVerifyApkDetailDload == null) {
        break missingId;
      }

      // The recycler is looked up last, so if it and an earlier view are both missing, the error
      // reports the earlier one.
      id = R.id.rvVerifyApkDetail;
      EpoxyRecyclerView rvVerifyApkDetail = rootView.findViewById(id);
      if (rvVerifyApkDetail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups pass.
      return new FragVerifyApkDetailBinding((LinearLayout) rootView, tvVerifyApkDetailName, tvVerifyApkDetailVersion, btnVerifyApkDetailPass, btnVerifyApkDetailRefuse, btnVerifyApkDetailDown, btnVerifyApkDetailInvalid, btnVerifyApkDetailDload, rvVerifyApkDetail);
    }
    // For example, with btnVerifyApkDetailDown missing, the pass and refuse lookups succeed and id
    // holds R.id.btnVerifyApkDetailDown. The message then ends with "id/btnVerifyApkDetailDown".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
