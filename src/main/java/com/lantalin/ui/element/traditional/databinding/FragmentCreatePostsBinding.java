/*
 * Binds the fragment_create_posts layout to its LinearLayout root and ten widgets: image and text
 * buttons, a content EditText and four EpoxyRecyclerViews. Either inflate overload inflates the
 * layout and then calls bind. bind can also take a root inflated elsewhere. bind fetches each view
 * by id in the constructor's parameter order, and the first one not found stops it with a
 * NullPointerException naming that id. Fields of a returned binding are therefore never null.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of fragment_create_posts.xml, written in the style of the generated ones. */
public final class FragmentCreatePostsBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCreatePostsGroup;

  @NonNull
  public final ImageView btnCreatePostsImg;

  @NonNull
  public final TextView btnCreatePostsPublish;

  @NonNull
  public final ImageView btnCreatePostsVideo;

  @NonNull
  public final TextView btnCreatePostsTopic;

  @NonNull
  public final EditText etCreatePostsContent;

  @NonNull
  public final EpoxyRecyclerView rvCreatePostsGroup;

  @NonNull
  public final EpoxyRecyclerView rvCreatePostsImg;

  @NonNull
  public final EpoxyRecyclerView rvCreatePostsTopic;

  @NonNull
  public final EpoxyRecyclerView rvCreatePostsVideo;

  private FragmentCreatePostsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCreatePostsGroup, @NonNull ImageView btnCreatePostsImg, @NonNull TextView btnCreatePostsPublish, @NonNull ImageView btnCreatePostsVideo, @NonNull TextView btnCreatePostsTopic, @NonNull EditText etCreatePostsContent, @NonNull EpoxyRecyclerView rvCreatePostsGroup, @NonNull EpoxyRecyclerView rvCreatePostsImg, @NonNull EpoxyRecyclerView rvCreatePostsTopic, @NonNull EpoxyRecyclerView rvCreatePostsVideo) {
    this.rootView = rootView;
    this.btnCreatePostsGroup = btnCreatePostsGroup;
    this.btnCreatePostsImg = btnCreatePostsImg;
    this.btnCreatePostsPublish = btnCreatePostsPublish;
    this.btnCreatePostsVideo = btnCreatePostsVideo;
    this.btnCreatePostsTopic = btnCreatePostsTopic;
    this.etCreatePostsContent = etCreatePostsContent;
    this.rvCreatePostsGroup = rvCreatePostsGroup;
    this.rvCreatePostsImg = rvCreatePostsImg;
    this.rvCreatePostsTopic = rvCreatePostsTopic;
    this.rvCreatePostsVideo = rvCreatePostsVideo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePostsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root itself; if it attached, it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_create_posts, parent, false);
    // True with a null parent throws NullPointerException here, because addView is called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePostsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the throw after the block can name the view that
    // failed.
    int id;
    // Lookups stop at the first null. For example, if rvCreatePostsImg is missing, the first seven
    // lookups succeed, id stays at R.id.rvCreatePostsImg, rvCreatePostsTopic and
    // rvCreatePostsVideo are never searched, and control reaches the throw.
    missingId: {
      id = R.id.btnCreatePostsGroup;
      // Assigning findViewById's generic result to ImageView casts it, so a view with this id but
      // another class throws ClassCastException rather than taking the null path.
      ImageView btnCreatePostsGroup = rootView.findViewById(id);
      if (btnCreatePostsGroup == null) {
        break missingId;
      }

      id = R.id.btnCreatePostsImg;
      ImageView btnCreatePostsImg = rootView.findViewById(id);
      if (btnCreatePostsImg == null) {
        break missingId;
      }

      id = R.id.btnCreatePostsPublish;
      TextView btnCreatePostsPublish = rootView.findViewById(id);
      if (btnCreatePostsPublish == null) {
        break missingId;
      }

      id = R.id.btnCreatePostsVideo;
      ImageView btnCreatePostsVideo = rootView.findViewById(id);
      if (btnCreatePostsVideo == null) {
        break missingId;
      }

      id = R.id.btnCreatePostsTopic;
      TextView btnCreatePostsTopic = rootView.findViewById(id);
      if (btnCreatePostsTopic == null) {
        break missingId;
      }

      id = R.id.etCreatePostsContent;
      EditText etCreatePostsContent = rootView.findViewById(id);
      if (etCreatePostsContent == null) {
        break missingId;
      }

      id = R.id.rvCreatePostsGroup;
      EpoxyRecyclerView rvCreatePostsGroup = rootView.findViewById(id);
      if (rvCreatePostsGroup == null) {
        break missingId;
      }

      id = R.id.rvCreatePostsImg;
      EpoxyRecyclerView rvCreatePostsImg = rootView.findViewById(id);
      if (rvCreatePostsImg == null) {
        break missingId;
      }

      id = R.id.rvCreatePostsTopic;
      EpoxyRecyclerView rvCreatePostsTopic = rootView.findViewById(id);
      if (rvCreatePostsTopic == null) {
        break missingId;
      }

      id = R.id.rvCreatePostsVideo;
      EpoxyRecyclerView rvCreatePostsVideo = rootView.findViewById(id);
      if (rvCreatePostsVideo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentCreatePostsBinding((LinearLayout) rootView, btnCreatePostsGroup, btnCreatePostsImg, btnCreatePostsPublish, btnCreatePostsVideo, btnCreatePostsTopic, etCreatePostsContent, rvCreatePostsGroup, rvCreatePostsImg, rvCreatePostsTopic, rvCreatePostsVideo);
    }
    // getResourceName gives the id's package:type/entry name so the message is readable instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
