/*
 * Binds the fragment_album_posts_list layout, whose root may be any View, to etAlbumPostsListInput
 * and btnAlbumPostsListSend. inflate inflates the layout and hands its root to bind. bind looks up
 * the EditText and then the Button, and returns a binding only if both exist. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of fragment_album_posts_list.xml, written in the style of the generated ones. */
public final class FragmentAlbumPostsListBinding {
  /**
   * The root is typed View, so bind stores it without any cast and accepts every root class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etAlbumPostsListInput;

  @NonNull
  public final Button btnAlbumPostsListSend;

  private FragmentAlbumPostsListBinding(@NonNull View rootView, @NonNull EditText etAlbumPostsListInput,
      @NonNull Button btnAlbumPostsListSend) {
    this.rootView = rootView;
    this.etAlbumPostsListInput = etAlbumPostsListInput;
    this.btnAlbumPostsListSend = btnAlbumPostsListSend;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumPostsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params here. The attach step, when
    // requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_album_posts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumPostsListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the step in progress, so a break leaves the first missing view's id for
    // the error message.
    missingId: {
      id = R.id.etAlbumPostsListInput;
      EditText etAlbumPostsListInput = rootView.findViewById(id);
      if (etAlbumPostsListInput == null) {
        break missingId;
      }

      id = R.id.btnAlbumPostsListSend;
      // The assignment casts the found view to Button. A TextView that is not a Button under this
      // id fails with ClassCastException rather than the missing-view error.
      Button btnAlbumPostsListSend = rootView.findViewById(id);
      if (btnAlbumPostsListSend == null) {
        break missingId;
      }

      return new FragmentAlbumPostsListBinding(rootView, etAlbumPostsListInput, btnAlbumPostsListSend);
    }
    // For example, if only btnAlbumPostsListSend is absent, id holds R.id.btnAlbumPostsListSend
    // and the message ends with "id/btnAlbumPostsListSend".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
