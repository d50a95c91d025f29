/*
 * Binds the fragment_create_album layout to eleven typed widget fields plus its LinearLayout root.
 * Either inflate overload inflates the layout and then calls bind. bind can also be applied to a
 * view tree inflated elsewhere. bind looks each view up by id in the order of the constructor's
 * parameters and throws on the first one it cannot find. As a result, a binding exists only when
 * every view was found, and callers can use its fields without null checks.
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

/** View binding of fragment_create_album.xml, written in the style of the generated ones. */
public final class FragmentCreateAlbumBinding {
  /**
   * Stays private and is exposed through getRoot, typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreateAlbumSave;

  @NonNull
  public final TextView btnCreateAlbumSelect;

  @NonNull
  public final EditText etCreateAlbumTitle;

  @NonNull
  public final EditText etCreateAlbumDesc;

  @NonNull
  public final TextView tvCreateAlbumCountTitle;

  @NonNull
  public final TextView tvCreateAlbumCountDesc;

  @NonNull
  public final TextView tvCreateAlbumSelect;

  @NonNull
  public final TextView tvCreateAlbumUload;

  @NonNull
  public final ImageView ivCreateAlbumCover;

  @NonNull
  public final ImageView btnCreateAlbumCoverMinus;

  @NonNull
  public final EpoxyRecyclerView rvCreateAlbumApk;

  private FragmentCreateAlbumBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCreateAlbumSave, @NonNull TextView btnCreateAlbumSelect, @NonNull EditText etCreateAlbumTitle, @NonNull EditText etCreateAlbumDesc, @NonNull TextView tvCreateAlbumCountTitle, @NonNull TextView tvCreateAlbumCountDesc, @NonNull TextView tvCreateAlbumSelect, @NonNull TextView tvCreateAlbumUload, @NonNull ImageView ivCreateAlbumCover, @NonNull ImageView btnCreateAlbumCoverMinus, @NonNull EpoxyRecyclerView rvCreateAlbumApk) {
    this.rootView = rootView;
    this.btnCreateAlbumSave = btnCreateAlbumSave;
    this.btnCreateAlbumSelect = btnCreateAlbumSelect;
    this.etCreateAlbumTitle = etCreateAlbumTitle;
    this.etCreateAlbumDesc = etCreateAlbumDesc;
    this.tvCreateAlbumCountTitle = tvCreateAlbumCountTitle;
    this.tvCreateAlbumCountDesc = tvCreateAlbumCountDesc;
    this.tvCreateAlbumSelect = tvCreateAlbumSelect;
    this.tvCreateAlbumUload = tvCreateAlbumUload;
    this.ivCreateAlbumCover = ivCreateAlbumCover;
    this.btnCreateAlbumCoverMinus = btnCreateAlbumCoverMinus;
    this.rvCreateAlbumApk = rvCreateAlbumApk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout params from a
    // parent and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent, which
    // bind needs for its cast; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_create_album, parent, false);
    // Attaching is done here by hand, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAlbumBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a failed lookup it still holds the id of the
    // view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls into the throw below. For
    // example, if etCreateAlbumTitle is absent, both button lookups succeed and id is left at
    // R.id.etCreateAlbumTitle. The exception then names that id, and later views are never looked
    // up.
    missingId: {
      id = R.id.btnCreateAlbumSave;
      // findViewById searches rootView and all its descendants and returns the first match, so a
      // duplicated id yields only one of those views.
      TextView btnCreateAlbumSave = rootView.findViewById(id);
      if (btnCreateAlbumSave == null) {
        break missingId;
      }

      id = R.id.btnCreateAlbumSelect;
      TextView btnCreateAlbumSelect = rootView.findViewById(id);
      if (btnCreateAlbumSelect == null) {
        break missingId;
      }

      id = R.id.etCreateAlbumTitle;
      EditText etCreateAlbumTitle = rootView.findViewById(id);
      if (etCreateAlbumTitle == null) {
        break missingId;
      }

      id = R.id.etCreateAlbumDesc;
      EditText etCreateAlbumDesc = rootView.findViewById(id);
      if (etCreateAlbumDesc == null) {
        break missingId;
      }

      id = R.id.tvCreateAlbumCountTitle;
      TextView tvCreateAlbumCountTitle = rootView.findViewById(id);
      if (tvCreateAlbumCountTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateAlbumCountDesc;
      TextView tvCreateAlbumCountDesc = rootView.findViewById(id);
      if (tvCreateAlbumCountDesc == null) {
        break missingId;
      }

      id = R.id.tvCreateAlbumSelect;
      TextView tvCreateAlbumSelect = rootView.findViewById(id);
      if (tvCreateAlbumSelect == null) {
        break missingId;
      }

      id = R.id.tvCreateAlbumUload;
      TextView tvCreateAlbumUload = rootView.findViewById(id);
      if (tvCreateAlbumUload == null) {
        break missingId;
      }

      id = R.id.ivCreateAlbumCover;
      ImageView ivCreateAlbumCover = rootView.findViewById(id);
      if (ivCreateAlbumCover == null) {
        break missingId;
      }

      id = R.id.btnCreateAlbumCoverMinus;
      ImageView btnCreateAlbumCoverMinus = rootView.findViewById(id);
      if (btnCreateAlbumCoverMinus == null) {
        break missingId;
      }

      id = R.id.rvCreateAlbumApk;
      EpoxyRecyclerView rvCreateAlbumApk = rootView.findViewById(id);
      if (rvCreateAlbumApk == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root class throws
      // ClassCastException even after all lookups passed.
      return new FragmentCreateAlbumBinding((LinearLayout) rootView, btnCreateAlbumSave, btnCreateAlbumSelect, etCreateAlbumTitle, etCreateAlbumDesc, tvCreateAlbumCountTitle, tvCreateAlbumCountDesc, tvCreateAlbumSelect, tvCreateAlbumUload, ivCreateAlbumCover, btnCreateAlbumCoverMinus, rvCreateAlbumApk);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, so the
    // failure is reported instead of a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
