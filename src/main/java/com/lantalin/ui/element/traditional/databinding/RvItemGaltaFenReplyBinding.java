/*
 * Collects seven child views of one row, four text views and three image views, looked up by
 * resource id under a root view. It keeps them in final fields for the code that fills the row.
 * inflate adds the layout's views to the caller's parent and then binds that parent, so the parent
 * is the binding's root. bind looks up the seven ids in a fixed order and either returns a binding
 * with every field set or throws for the first id not found.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_galta_fen_reply.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemGaltaFenReplyBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemGaltaFenReplyAvatar;

  @NonNull
  public final TextView tvRvItemGaltaFenReplyName;

  @NonNull
  public final TextView tvRvItemGaltaFenReplyContent;

  @NonNull
  public final ImageView ivRvItemGaltaFenReplyImage;

  @NonNull
  public final TextView tvRvItemGaltaFenReplyApk;

  @NonNull
  public final ImageView ivRvItemGaltaFenReplyMore;

  @NonNull
  public final TextView tvRvItemGaltaFenReplyReplyMore;

  /**
   * Private, so the fields are set only from bind after all seven lookups succeed, and none of
   * them is null in any returned binding.
   */
  private RvItemGaltaFenReplyBinding(@NonNull View rootView, @NonNull ImageView ivRvItemGaltaFenReplyAvatar, @NonNull TextView tvRvItemGaltaFenReplyName, @NonNull TextView tvRvItemGaltaFenReplyContent, @NonNull ImageView ivRvItemGaltaFenReplyImage, @NonNull TextView tvRvItemGaltaFenReplyApk, @NonNull ImageView ivRvItemGaltaFenReplyMore, @NonNull TextView tvRvItemGaltaFenReplyReplyMore) {
    this.rootView = rootView;
    this.ivRvItemGaltaFenReplyAvatar = ivRvItemGaltaFenReplyAvatar;
    this.tvRvItemGaltaFenReplyName = tvRvItemGaltaFenReplyName;
    this.tvRvItemGaltaFenReplyContent = tvRvItemGaltaFenReplyContent;
    this.ivRvItemGaltaFenReplyImage = ivRvItemGaltaFenReplyImage;
    this.tvRvItemGaltaFenReplyApk = tvRvItemGaltaFenReplyApk;
    this.ivRvItemGaltaFenReplyMore = ivRvItemGaltaFenReplyMore;
    this.tvRvItemGaltaFenReplyReplyMore = tvRvItemGaltaFenReplyReplyMore;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGaltaFenReplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_galta_fen_reply, parent);
    // The parent, not a fresh root returned by inflate, becomes rootView. bind therefore searches
    // every descendant of parent for the seven ids.
    return bind(parent);
  }

  @NonNull
  public static RvItemGaltaFenReplyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block leads to one shared error path. Each step stores its id before the lookup,
    // and a break jumps to that path with id still set.
    missingId: {
      id = R.id.ivRvItemGaltaFenReplyAvatar;
      ImageView ivRvItemGaltaFenReplyAvatar = rootView.findViewById(id);
      if (ivRvItemGaltaFenReplyAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemGaltaFenReplyName;
      TextView tvRvItemGaltaFenReplyName = rootView.findViewById(id);
      if (tvRvItemGaltaFenReplyName == null) {
        break missingId;
      }

      id = R.id.tvRvItemGaltaFenReplyContent;
      TextView tvRvItemGaltaFenReplyContent = rootView.findViewById(id);
      if (tvRvItemGaltaFenReplyContent == null) {
        break missingId;
      }

      // The ImageView and TextView steps alternate, and each assignment casts the found view to
      // the declared type. A view under this id that is not an ImageView throws
      // ClassCastException.
      id = R.id.ivRvItemGaltaFenReplyImage;
      ImageView ivRvItemGaltaFenReplyImage = rootView.findViewById(id);
      if (ivRvItemGaltaFenReplyImage == null) {
        break missingId;
      }

      id = R.id.tvRvItemGaltaFenReplyApk;
      TextView tvRvItemGaltaFenReplyApk = rootView.findViewById(id);
      if (tvRvItemGaltaFenReplyApk == null) {
        break missingId;
      }

      id = R.id.ivRvItemGaltaFenReplyMore;
      ImageView ivRvItemGaltaFenReplyMore = rootView.findViewById(id);
      if (ivRvItemGaltaFenReplyMore == null) {
        break missingId;
      }

      id = R.id.tvRvItemGaltaFenReplyReplyMore;
      TextView tvRvItemGaltaFenReplyReplyMore = rootView.findViewById(id);
      if (tvRvItemGaltaFenReplyReplyMore == null) {
        break missingId;
      }

      return new RvItemGaltaFenReplyBinding(rootView, ivRvItemGaltaFenReplyAvatar, tvRvItemGaltaFenReplyName, tvRvItemGaltaFenReplyContent, ivRvItemGaltaFenReplyImage, tvRvItemGaltaFenReplyApk, ivRvItemGaltaFenReplyMore, tvRvItemGaltaFenReplyReplyMore);
    }
    // For example, if the first six lookups succeed and tvRvItemGaltaFenReplyReplyMore is missing,
    // id equals R.id.tvRvItemGaltaFenReplyReplyMore here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
