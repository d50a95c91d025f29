/*
 * Binds the fragment_create_album_child layout's LinearLayout root to a count TextView, a view
 * named spaceHolderSearch and an EpoxyRecyclerView. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks the three views up in order and throws on the first missing
 * one. A returned binding therefore always holds all of them.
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

/** View binding of fragment_create_album_child.xml, written in the style of the generated ones. */
public final class FragmentCreateAlbumChildBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreateAlbumCount;

  /**
   * Declared as plain View, so bind accepts any widget class with this id and callers get only
   * View methods on it.
   */
  @NonNull
  public final View spaceHolderSearch;

  @NonNull
  public final EpoxyRecyclerView rvCreateAlbum;

  private FragmentCreateAlbumChildBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCreateAlbumCount, @NonNull View spaceHolderSearch, @NonNull EpoxyRecyclerView rvCreateAlbum) {
    this.rootView = rootView;
    this.tvCreateAlbumCount = tvCreateAlbumCount;
    this.spaceHolderSearch = spaceHolderSearch;
    this.rvCreateAlbum = rvCreateAlbum;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAlbumChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAlbumChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_create_album_child, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAlbumChildBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id. For
    // example, a missing rvCreateAlbum leaves id at R.id.rvCreateAlbum, and the exception names
    // it.
    missingId: {
      id = R.id.tvCreateAlbumCount;
      TextView tvCreateAlbumCount = rootView.findViewById(id);
      if (tvCreateAlbumCount == null) {
        break missingId;
      }

      id = R.id.spaceHolderSearch;
      View spaceHolderSearch = rootView.findViewById(id);
      if (spaceHolderSearch == null) {
        break missingId;
      }

      id = R.id.rvCreateAlbum;
      EpoxyRecyclerView rvCreateAlbum = rootView.findViewById(id);
      if (rvCreateAlbum == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCreateAlbumChildBinding((LinearLayout) rootView, tvCreateAlbumCount, spaceHolderSearch, rvCreateAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
