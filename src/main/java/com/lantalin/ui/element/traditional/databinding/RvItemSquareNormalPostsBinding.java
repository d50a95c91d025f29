/*
 * Binds the ten views of a merge-style list item layout to typed fields so callers can reach them
 * without repeated lookups. inflate adds the layout's children straight into a caller's ViewGroup
 * and hands that same group to bind, so the group becomes the root rather than a new view. bind
 * looks each view up in a fixed order and stops at the first one that is absent, throwing with
 * that view's resource name. Only when all ten are present does it call the private constructor,
 * so every public field is set and non-null.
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
/** View binding of rv_item_square_normal_posts.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSquareNormalPostsBinding {
  /**
   * The view the lookups ran against. After inflate this is the caller's parent group, since a
   * merge layout has no root view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSquareNormalPostsAvatar;

  @NonNull
  public final TextView tvRvItemSquareNormalPostsNickname;

  @NonNull
  public final TextView tvRvItemSquareNormalPostsContent;

  @NonNull
  public final TextView tvRvItemSquareNormalPostsLike;

  @NonNull
  public final TextView tvRvItemSquareNormalPostsStatus;

  @NonNull
  public final TextView btnRvItemSquareNormalPostsPass;

  @NonNull
  public final TextView btnRvItemSquareNormalPostsRefuse;

  @NonNull
  public final TextView tvRvItemSquareNormalPostsTime;

  @NonNull
  public final ImageView ivRvItemSquareNormalPostsApkIcon;

  @NonNull
  public final TextView tvRvItemSquareNormalPostsApkName;

  private RvItemSquareNormalPostsBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSquareNormalPostsAvatar, @NonNull TextView tvRvItemSquareNormalPostsNickname, @NonNull TextView tvRvItemSquareNormalPostsContent, @NonNull TextView tvRvItemSquareNormalPostsLike, @NonNull TextView tvRvItemSquareNormalPostsStatus, @NonNull TextView btnRvItemSquareNormalPostsPass, @NonNull TextView btnRvItemSquareNormalPostsRefuse, @NonNull TextView tvRvItemSquareNormalPostsTime, @NonNull ImageView ivRvItemSquareNormalPostsApkIcon, @NonNull TextView tvRvItemSquareNormalPostsApkName) {
    this.rootView = rootView;
    this.ivRvItemSquareNormalPostsAvatar = ivRvItemSquareNormalPostsAvatar;
    this.tvRvItemSquareNormalPostsNickname = tvRvItemSquareNormalPostsNickname;
    this.tvRvItemSquareNormalPostsContent = tvRvItemSquareNormalPostsContent;
    this.tvRvItemSquareNormalPostsLike = tvRvItemSquareNormalPostsLike;
    this.tvRvItemSquareNormalPostsStatus = tvRvItemSquareNormalPostsStatus;
    this.btnRvItemSquareNormalPostsPass = btnRvItemSquareNormalPostsPass;
    this.btnRvItemSquareNormalPostsRefuse = btnRvItemSquareNormalPostsRefuse;
    this.tvRvItemSquareNormalPostsTime = tvRvItemSquareNormalPostsTime;
    this.ivRvItemSquareNormalPostsApkIcon = ivRvItemSquareNormalPostsApkIcon;
    this.tvRvItemSquareNormalPostsApkName = tvRvItemSquareNormalPostsApkName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareNormalPostsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into an existing group with attaching enabled, so a null
    // parent would fail inside the inflater anyway; checking here fails early with a plain
    // "parent" message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent and returns parent, so the result
    // is ignored and parent itself is bound. If parent already holds an earlier copy of these
    // children, findViewById returns the first match it reaches, which may be the older copy.
    inflater.inflate(R.layout.rv_item_square_normal_posts, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareNormalPostsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, and any failed lookup breaks out of the labeled
    // block to the error path below. For example, if the avatar and nickname are found but the
    // content view is absent, id still equals R.id.tvRvItemSquareNormalPostsContent when control
    // leaves the block.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. Assigning its generic result to
      // ImageView adds a cast, so a view of another type under this ID throws ClassCastException
      // here rather than returning null.
      id = R.id.ivRvItemSquareNormalPostsAvatar;
      ImageView ivRvItemSquareNormalPostsAvatar = rootView.findViewById(id);
      if (ivRvItemSquareNormalPostsAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareNormalPostsNickname;
      TextView tvRvItemSquareNormalPostsNickname = rootView.findViewById(id);
      if (tvRvItemSquareNormalPostsNickname == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareNormalPostsContent;
      TextView tvRvItemSquareNormalPostsContent = rootView.findViewById(id);
      if (tvRvItemSquareNormalPostsContent == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareNormalPostsLike;
      TextView tvRvItemSquareNormalPostsLike = rootView.findViewById(id);
      if (tvRvItemSquareNormalPostsLike == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareNormalPostsStatus;
      TextView tvRvItemSquareNormalPostsStatus = rootView.findViewById(id);
      if (tvRvItemSquareNormalPostsStatus == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareNormalPostsPass;
      TextView btnRvItemSquareNormalPostsPass = rootView.findViewById(id);
      if (btnRvItemSquareNormalPostsPass == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareNormalPostsRefuse;
      TextView btnRvItemSquareNormalPostsRefuse = rootView.findViewById(id);
      if (btnRvItemSquareNormalPostsRefuse == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareNormalPostsTime;
      TextView tvRvItemSquareNormalPostsTime = rootView.findViewById(id);
      if (tvRvItemSquareNormalPostsTime == null) {
        break missingId;
      }

      id = R.id.ivRvItemSquareNormalPostsApkIcon;
      ImageView ivRvItemSquareNormalPostsApkIcon = rootView.findViewById(id);
      if (ivRvItemSquareNormalPostsApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareNormalPostsApkName;
      TextView tvRvItemSquareNormalPostsApkName = rootView.findViewById(id);
      if (tvRvItemSquareNormalPostsApkName == null) {
        break missingId;
      }

      return new RvItemSquareNormalPostsBinding(rootView, ivRvItemSquareNormalPostsAvatar, tvRvItemSquareNormalPostsNickname, tvRvItemSquareNormalPostsContent, tvRvItemSquareNormalPostsLike, tvRvItemSquareNormalPostsStatus, btnRvItemSquareNormalPostsPass, btnRvItemSquareNormalPostsRefuse, tvRvItemSquareNormalPostsTime, ivRvItemSquareNormalPostsApkIcon, tvRvItemSquareNormalPostsApkName);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" name for the
    // message. The failure is thrown as NullPointerException, so callers that handle a missing
    // view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
