/*
 * Binds the topic picker dialog's list and confirm button onto a root view inflated elsewhere.
 * There is no inflate here, so callers pass an already inflated dialog_create_posts_topic_select
 * root to bind.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;

/** View binding for dialog_create_posts_topic_select.xml (the topics and confirm button of the topic picker). */
public final class DialogCreatePostsTopicSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rvDialogCreatePostsTopicSelect;

  @NonNull
  public final TextView btnDialogCreatePostsTopicSelectConfirm;

  private DialogCreatePostsTopicSelectBinding(@NonNull LinearLayout rootView, @NonNull EpoxyRecyclerView rvDialogCreatePostsTopicSelect, @NonNull TextView btnDialogCreatePostsTopicSelectConfirm) {
    this.rootView = rootView;
    this.rvDialogCreatePostsTopicSelect = rvDialogCreatePostsTopicSelect;
    this.btnDialogCreatePostsTopicSelectConfirm = btnDialogCreatePostsTopicSelectConfirm;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePostsTopicSelectBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up first, then the button; whichever is missing first stays in id when
    // the block is left, so only that one is reported.
    missingId: {
      id = R.id.rvDialogCreatePostsTopicSelect;
      EpoxyRecyclerView rvDialogCreatePostsTopicSelect = rootView.findViewById(id);
      if (rvDialogCreatePostsTopicSelect == null) {
        break missingId;
      }

      id = R.id.btnDialogCreatePostsTopicSelectConfirm;
      TextView btnDialogCreatePostsTopicSelectConfirm = rootView.findViewById(id);
      if (btnDialogCreatePostsTopicSelectConfirm == null) {
        break missingId;
      }

      // With both views found, the root is cast to LinearLayout, which throws ClassCastException
      // for any other root type.
      return new DialogCreatePostsTopicSelectBinding((LinearLayout) rootView, rvDialogCreatePostsTopicSelect, btnDialogCreatePostsTopicSelectConfirm);
    }
    // Reached only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
