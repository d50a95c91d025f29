/*
 * Wraps a layout whose only bound view is its root LinearLayout, so no child lookups are made.
 * inflate builds the tree and bind just casts the root.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;

/** View binding of frag_posts_detail_reply.xml, written in the style of the generated ones. The reply list inflates frag_posts_detail_reply, so this binding stands for that layout. */
public final class FragGaltaFenReplyBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragGaltaFenReplyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGaltaFenReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGaltaFenReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens through the addView below.
    View root = inflater.inflate(R.layout.frag_posts_detail_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGaltaFenReplyBinding bind(@NonNull View rootView) {
    // With no ids to check, bind cannot throw the missing-id NullPointerException; its only
    // failure is a ClassCastException when the root is not a LinearLayout.
    return new FragGaltaFenReplyBinding((LinearLayout) rootView);
  }
}
