/*
 * Binds the seven TextViews of a merge-style list item layout to typed fields. inflate puts the
 * layout's children into the given parent and binds that parent, so the parent is the root. bind
 * can also be called alone on any view that already contains these IDs. Lookups run in declaration
 * order and the first missing ID ends the search with an exception, so a returned binding always
 * has every field filled.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;
/** View binding of rv_item_square_verify_reply.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSquareVerifyReplyBinding {
  /**
   * After inflate this is the caller's parent group, which may also hold views that do not belong
   * to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareVerifyReplyName;

  @NonNull
  public final TextView tvRvItemSquareVerifyReplyContent;

  @NonNull
  public final TextView tvRvItemSquareVerifyReplyLike;

  @NonNull
  public final TextView tvRvItemSquareVerifyReplyTime;

  @NonNull
  public final TextView tvRvItemSquareVerifyReplyStatus;

  @NonNull
  public final TextView btnRvItemSquareVerifyReplyPass;

  @NonNull
  public final TextView btnRvItemSquareVerifyReplyRefuse;

  private RvItemSquareVerifyReplyBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareVerifyReplyName, @NonNull TextView tvRvItemSquareVerifyReplyContent, @NonNull TextView tvRvItemSquareVerifyReplyLike, @NonNull TextView tvRvItemSquareVerifyReplyTime, @NonNull TextView tvRvItemSquareVerifyReplyStatus, @NonNull TextView btnRvItemSquareVerifyReplyPass, @NonNull TextView btnRvItemSquareVerifyReplyRefuse) {
    this.rootView = rootView;
    this.tvRvItemSquareVerifyReplyName = tvRvItemSquareVerifyReplyName;
    this.tvRvItemSquareVerifyReplyContent = tvRvItemSquareVerifyReplyContent;
    this.tvRvItemSquareVerifyReplyLike = tvRvItemSquareVerifyReplyLike;
    this.tvRvItemSquareVerifyReplyTime = tvRvItemSquareVerifyReplyTime;
    this.tvRvItemSquareVerifyReplyStatus = tvRvItemSquareVerifyReplyStatus;
    this.btnRvItemSquareVerifyReplyPass = btnRvItemSquareVerifyReplyPass;
    this.btnRvItemSquareVerifyReplyRefuse = btnRvItemSquareVerifyReplyRefuse;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareVerifyReplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root element and must be inflated into an existing group with
    // attaching enabled, so a null parent is rejected up front with a short message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the children to parent. The returned view is parent itself, so it is ignored and
    // parent is bound directly.
    inflater.inflate(R.layout.rv_item_square_verify_reply, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareVerifyReplyBinding bind(@NonNull View rootView) {
    // Records the ID being looked up. When a lookup returns null, the break leaves id on that ID,
    // so the message below names the first missing view; for example, a layout lacking only the
    // status and pass views reports the status view.
    int id;
    missingId: {
      id = R.id.tvRvItemSquareVerifyReplyName;
      TextView tvRvItemSquareVerifyReplyName = rootView.findViewById(id);
      if (tvRvItemSquareVerifyReplyName == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareVerifyReplyContent;
      TextView tvRvItemSquareVerifyReplyContent = rootView.findViewById(id);
      if (tvRvItemSquareVerifyReplyContent == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareVerifyReplyLike;
      TextView tvRvItemSquareVerifyReplyLike = rootView.findViewById(id);
      if (tvRvItemSquareVerifyReplyLike == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareVerifyReplyTime;
      TextView tvRvItemSquareVerifyReplyTime = rootView.findViewById(id);
      if (tvRvItemSquareVerifyReplyTime == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareVerifyReplyStatus;
      TextView tvRvItemSquareVerifyReplyStatus = rootView.findViewById(id);
      if (tvRvItemSquareVerifyReplyStatus == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareVerifyReplyPass;
      TextView btnRvItemSquareVerifyReplyPass = rootView.findViewById(id);
      if (btnRvItemSquareVerifyReplyPass == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareVerifyReplyRefuse;
      TextView btnRvItemSquareVerifyReplyRefuse = rootView.findViewById(id);
      if (btnRvItemSquareVerifyReplyRefuse == null) {
        break missingId;
      }

      return new RvItemSquareVerifyReplyBinding(rootView, tvRvItemSquareVerifyReplyName, tvRvItemSquareVerifyReplyContent, tvRvItemSquareVerifyReplyLike, tvRvItemSquareVerifyReplyTime, tvRvItemSquareVerifyReplyStatus, btnRvItemSquareVerifyReplyPass, btnRvItemSquareVerifyReplyRefuse);
    }
    // The numeric ID is turned into its resource name for the message, and the failure surfaces as
    // NullPointerException rather than a layout-specific exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
