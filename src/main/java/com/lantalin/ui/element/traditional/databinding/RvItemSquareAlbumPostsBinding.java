/*
 * Binds the text views, the two action controls and the nested EpoxyRecyclerView of a square
 * album-post item. inflate attaches the layout's views to the given parent and delegates to bind
 * with that parent, so the binding's root is the parent. bind resolves every view before
 * constructing the binding, so a caller never gets a partly filled instance. Either all ten fields
 * are set, or a NullPointerException names the first missing id.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_square_album_posts.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSquareAlbumPostsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareAlbumPostsLike;

  @NonNull
  public final TextView tvRvItemSquareAlbumPostsStatus;

  /**
   * Typed as TextView like the other fields, so a Button or any other TextView subclass in the
   * layout is accepted.
   */
  @NonNull
  public final TextView btnRvItemSquareAlbumPostsPass;

  @NonNull
  public final TextView btnRvItemSquareAlbumPostsRefuse;

  @NonNull
  public final TextView tvRvItemSquareAlbumPostsNickname;

  @NonNull
  public final TextView tvRvItemSquareAlbumPostsTime;

  @NonNull
  public final TextView tvRvItemSquareAlbumPostsContent;

  @NonNull
  public final TextView tvRvItemSquareAlbumPostsAlbumTitle;

  @NonNull
  public final TextView tvRvItemSquareAlbumPostsAlbumCount;

  /**
   * Declared with the Epoxy type, so the view under this id must be an EpoxyRecyclerView or a
   * subclass; any other type fails with a ClassCastException in bind rather than with the
   * missing-view error.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemSquareAlbumPostsAlbumApks;

  /**
   * Private: bind is the only place that creates instances, after every lookup has succeeded,
   * which is what lets all fields be final and non-null.
   */
  private RvItemSquareAlbumPostsBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareAlbumPostsLike, @NonNull TextView tvRvItemSquareAlbumPostsStatus, @NonNull TextView btnRvItemSquareAlbumPostsPass, @NonNull TextView btnRvItemSquareAlbumPostsRefuse, @NonNull TextView tvRvItemSquareAlbumPostsNickname, @NonNull TextView tvRvItemSquareAlbumPostsTime, @NonNull TextView tvRvItemSquareAlbumPostsContent, @NonNull TextView tvRvItemSquareAlbumPostsAlbumTitle, @NonNull TextView tvRvItemSquareAlbumPostsAlbumCount, @NonNull EpoxyRecyclerView rvRvItemSquareAlbumPostsAlbumApks) {
    this.rootView = rootView;
    this.tvRvItemSquareAlbumPostsLike = tvRvItemSquareAlbumPostsLike;
    this.tvRvItemSquareAlbumPostsStatus = tvRvItemSquareAlbumPostsStatus;
    this.btnRvItemSquareAlbumPostsPass = btnRvItemSquareAlbumPostsPass;
    this.btnRvItemSquareAlbumPostsRefuse = btnRvItemSquareAlbumPostsRefuse;
    this.tvRvItemSquareAlbumPostsNickname = tvRvItemSquareAlbumPostsNickname;
    this.tvRvItemSquareAlbumPostsTime = tvRvItemSquareAlbumPostsTime;
    this.tvRvItemSquareAlbumPostsContent = tvRvItemSquareAlbumPostsContent;
    this.tvRvItemSquareAlbumPostsAlbumTitle = tvRvItemSquareAlbumPostsAlbumTitle;
    this.tvRvItemSquareAlbumPostsAlbumCount = tvRvItemSquareAlbumPostsAlbumCount;
    this.rvRvItemSquareAlbumPostsAlbumApks = rvRvItemSquareAlbumPostsAlbumApks;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareAlbumPostsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked first because the views are attached to parent and then searched for there; with no
    // parent there would be nothing for bind to find.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_square_album_posts, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareAlbumPostsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id before searching, so a break leaves the failing id in place.
    // The order only decides which missing view is reported when several are absent; e.g. with
    // both status and nickname missing, the message names the status view.
    missingId: {
      id = R.id.tvRvItemSquareAlbumPostsLike;
      TextView tvRvItemSquareAlbumPostsLike = rootView.findViewById(id);
      if (tvRvItemSquareAlbumPostsLike == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareAlbumPostsStatus;
      TextView tvRvItemSquareAlbumPostsStatus = rootView.findViewById(id);
      if (tvRvItemSquareAlbumPostsStatus == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareAlbumPostsPass;
      TextView btnRvItemSquareAlbumPostsPass = rootView.findViewById(id);
      if (btnRvItemSquareAlbumPostsPass == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareAlbumPostsRefuse;
      TextView btnRvItemSquareAlbumPostsRefuse = rootView.findViewById(id);
      if (btnRvItemSquareAlbumPostsRefuse == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareAlbumPostsNickname;
      TextView tvRvItemSquareAlbumPostsNickname = rootView.findViewById(id);
      if (tvRvItemSquareAlbumPostsNickname == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareAlbumPostsTime;
      TextView tvRvItemSquareAlbumPostsTime = rootView.findViewById(id);
      if (tvRvItemSquareAlbumPostsTime == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareAlbumPostsContent;
      TextView tvRvItemSquareAlbumPostsContent = rootView.findViewById(id);
      if (tvRvItemSquareAlbumPostsContent == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareAlbumPostsAlbumTitle;
      TextView tvRvItemSquareAlbumPostsAlbumTitle = rootView.findViewById(id);
      if (tvRvItemSquareAlbumPostsAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareAlbumPostsAlbumCount;
      TextView tvRvItemSquareAlbumPostsAlbumCount = rootView.findViewById(id);
      if (tvRvItemSquareAlbumPostsAlbumCount == null) {
        break missingId;
      }

      // Checked last; if all nine text lookups succeed but this one fails, the exception names
      // rvRvItemSquareAlbumPostsAlbumApks.
      id = R.id.rvRvItemSquareAlbumPostsAlbumApks;
      EpoxyRecyclerView rvRvItemSquareAlbumPostsAlbumApks = rootView.findViewById(id);
      if (rvRvItemSquareAlbumPostsAlbumApks == null) {
        break missingId;
      }

      return new RvItemSquareAlbumPostsBinding(rootView, tvRvItemSquareAlbumPostsLike, tvRvItemSquareAlbumPostsStatus, btnRvItemSquareAlbumPostsPass, btnRvItemSquareAlbumPostsRefuse, tvRvItemSquareAlbumPostsNickname, tvRvItemSquareAlbumPostsTime, tvRvItemSquareAlbumPostsContent, tvRvItemSquareAlbumPostsAlbumTitle, tvRvItemSquareAlbumPostsAlbumCount, rvRvItemSquareAlbumPostsAlbumApks);
    }
    // Reached only through a break; getResourceName converts the id into its full resource name
    // for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
