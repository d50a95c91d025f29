/*
 * Gives typed access to the four ImageViews of the include_common_album_icon layout: one large
 * icon and three numbered small ones. The root is kept as a plain View. The inflate overloads
 * inflate the layout and call bind. bind can also be given an existing view whose subtree holds
 * the four ids. bind looks the ids up in order and throws on the first missing one, so a returned
 * binding holds all four.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of include_common_album_icon.xml (an include: bind() takes the view holding it), written in the style of the generated ones. */
public final class IncludeCommonAlbumIconBinding {
  /**
   * Typed as View, so bind places no class requirement on the root, unlike the LinearLayout
   * bindings in this package.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAlbumIconLarge;

  @NonNull
  public final ImageView ivAlbumIconSmall1;

  @NonNull
  public final ImageView ivAlbumIconSmall2;

  @NonNull
  public final ImageView ivAlbumIconSmall3;

  private IncludeCommonAlbumIconBinding(@NonNull View rootView, @NonNull ImageView ivAlbumIconLarge, @NonNull ImageView ivAlbumIconSmall1, @NonNull ImageView ivAlbumIconSmall2, @NonNull ImageView ivAlbumIconSmall3) {
    this.rootView = rootView;
    this.ivAlbumIconLarge = ivAlbumIconLarge;
    this.ivAlbumIconSmall1 = ivAlbumIconSmall1;
    this.ivAlbumIconSmall2 = ivAlbumIconSmall2;
    this.ivAlbumIconSmall3 = ivAlbumIconSmall3;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonAlbumIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonAlbumIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes inflate return the layout root rather than parent, while parent still
    // gives layout params.
    View root = inflater.inflate(R.layout.include_common_album_icon, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonAlbumIconBinding bind(@NonNull View rootView) {
    int id;
    // For example, if ivAlbumIconSmall2 is absent, the large icon and the first small icon are
    // found, id stays at R.id.ivAlbumIconSmall2, and ivAlbumIconSmall3 is never searched.
    missingId: {
      id = R.id.ivAlbumIconLarge;
      // findViewById also matches rootView itself and returns the first match in its subtree, so
      // duplicate ids across several of these blocks in one tree resolve to only one of them.
      ImageView ivAlbumIconLarge = rootView.findViewById(id);
      if (ivAlbumIconLarge == null) {
        break missingId;
      }

      id = R.id.ivAlbumIconSmall1;
      ImageView ivAlbumIconSmall1 = rootView.findViewById(id);
      if (ivAlbumIconSmall1 == null) {
        break missingId;
      }

      id = R.id.ivAlbumIconSmall2;
      ImageView ivAlbumIconSmall2 = rootView.findViewById(id);
      if (ivAlbumIconSmall2 == null) {
        break missingId;
      }

      id = R.id.ivAlbumIconSmall3;
      ImageView ivAlbumIconSmall3 = rootView.findViewById(id);
      if (ivAlbumIconSmall3 == null) {
        break missingId;
      }

      return new IncludeCommonAlbumIconBinding((View) rootView, ivAlbumIconLarge, ivAlbumIconSmall1, ivAlbumIconSmall2, ivAlbumIconSmall3);
    }
    // The message carries the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
