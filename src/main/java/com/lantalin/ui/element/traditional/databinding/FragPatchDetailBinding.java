/*
 * Binds the frag_patch_detail layout to a LinearLayout root and six TextViews. The inflate
 * overloads inflate the layout and hand its root to bind. bind searches the tree by id for the
 * title, desc, time, size and count TextViews and btnPatchDetailContinue, in that order. It builds
 * the binding only when all six are found and otherwise throws a NullPointerException that names
 * the first id it could not find. Callers then use the public final fields directly; none of them
 * is ever reassigned.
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

/** View binding of frag_patch_detail.xml, written in the style of the generated ones. */
public final class FragPatchDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPatchDetailTitle;

  @NonNull
  public final TextView tvPatchDetailDesc;

  @NonNull
  public final TextView tvPatchDetailTime;

  @NonNull
  public final TextView tvPatchDetailSize;

  @NonNull
  public final TextView tvPatchDetailCount;

  @NonNull
  public final TextView btnPatchDetailContinue;

  /**
   * The argument order matches the lookup order in bind. Adding a view means adding a field, a
   * parameter here, an assignment and a lookup step in bind.
   */
  private FragPatchDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPatchDetailTitle, @NonNull TextView tvPatchDetailDesc, @NonNull TextView tvPatchDetailTime, @NonNull TextView tvPatchDetailSize, @NonNull TextView tvPatchDetailCount, @NonNull TextView btnPatchDetailContinue) {
    this.rootView = rootView;
    this.tvPatchDetailTitle = tvPatchDetailTitle;
    this.tvPatchDetailDesc = tvPatchDetailDesc;
    this.tvPatchDetailTime = tvPatchDetailTime;
    this.tvPatchDetailSize = tvPatchDetailSize;
    this.tvPatchDetailCount = tvPatchDetailCount;
    this.btnPatchDetailContinue = btnPatchDetailContinue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. Any adding to
    // the parent happens in the next step.
    View root = inflater.inflate(R.layout.frag_patch_detail, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPatchDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this label skips the constructor and jumps to the error path. id is assigned
    // before every lookup, so it always identifies the lookup that failed.
    missingId: {
      id = R.id.tvPatchDetailTitle;
      // findViewById returns the root itself if the id matches, or else searches its descendants.
      // The assignment casts the result to TextView, so a view of another class under this id
      // throws ClassCastException rather than taking the missing-view path.
      TextView tvPatchDetailTitle = rootView.findViewById(id);
      if (tvPatchDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvPatchDetailDesc;
      TextView tvPatchDetailDesc = rootView.findViewById(id);
      if (tvPatchDetailDesc == null) {
        break missingId;
      }

      id = R.id.tvPatchDetailTime;
      TextView tvPatchDetailTime = rootView.findViewById(id);
      if (tvPatchDetailTime == null) {
        break missingId;
      }

      id = R.id.tvPatchDetailSize;
      TextView tvPatchDetailSize = rootView.findViewById(id);
      if (tvPatchDetailSize == null) {
        break missingId;
      }

      id = R.id.tvPatchDetailCount;
      TextView tvPatchDetailCount = rootView.findViewById(id);
      if (tvPatchDetailCount == null) {
        break missingId;
      }

      // btnPatchDetailContinue is typed as TextView. A plain Button also satisfies this lookup,
      // since Button extends TextView.
      id = R.id.btnPatchDetailContinue;
      TextView btnPatchDetailContinue = rootView.findViewById(id);
      if (btnPatchDetailContinue == null) {
        break missingId;
      }

      // The root reaches this cast only after all six lookups succeed, and the cast fails if the
      // root is not a LinearLayout.
      return new FragPatchDetailBinding((LinearLayout) rootView, tvPatchDetailTitle, tvPatchDetailDesc, tvPatchDetailTime, tvPatchDetailSize, tvPatchDetailCount, btnPatchDetailContinue);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the exception
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
