/*
 * Binds the four child views of a rank list item to typed fields so callers reach them without
 * repeated lookups. Callers either call inflate, which adds the layout's views under a given
 * parent and then binds that parent, or call bind on a view that already holds those views. bind
 * looks up each id in a fixed order and throws on the first one it cannot find, so an instance
 * exists only when all four views are present.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_home_msg_rank.xml (a merge layout inflated into its RvItemHomeMsgRank view). */
public final class RvItemHomeMsgRankBinding {
  /**
   * The view that every lookup ran against; after inflate it is the caller's parent, not a new
   * view, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemHomeMsgRankSort;

  @NonNull
  public final ImageView ivRvItemHomeMsgRankAvatar;

  @NonNull
  public final TextView tvRvItemHomeMsgRankUser;

  @NonNull
  public final TextView tvRvItemHomeMsgRankNumber;

  private RvItemHomeMsgRankBinding(@NonNull View rootView, @NonNull TextView tvRvItemHomeMsgRankSort, @NonNull ImageView ivRvItemHomeMsgRankAvatar, @NonNull TextView tvRvItemHomeMsgRankUser, @NonNull TextView tvRvItemHomeMsgRankNumber) {
    this.rootView = rootView;
    this.tvRvItemHomeMsgRankSort = tvRvItemHomeMsgRankSort;
    this.ivRvItemHomeMsgRankAvatar = ivRvItemHomeMsgRankAvatar;
    this.tvRvItemHomeMsgRankUser = tvRvItemHomeMsgRankUser;
    this.tvRvItemHomeMsgRankNumber = tvRvItemHomeMsgRankNumber;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeMsgRankBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here before inflate
    // tries to attach views to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_home_msg_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeMsgRankBinding bind(@NonNull View rootView) {
    // Holds the id last tried; when a lookup fails, the break leaves it set to that id so the
    // message below names the missing view.
    int id;
    missingId: {
      id = R.id.tvRvItemHomeMsgRankSort;
      TextView tvRvItemHomeMsgRankSort = rootView.findViewById(id);
      if (tvRvItemHomeMsgRankSort == null) {
        break missingId;
      }

      id = R.id.ivRvItemHomeMsgRankAvatar;
      ImageView ivRvItemHomeMsgRankAvatar = rootView.findViewById(id);
      if (ivRvItemHomeMsgRankAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgRankUser;
      TextView tvRvItemHomeMsgRankUser = rootView.findViewById(id);
      if (tvRvItemHomeMsgRankUser == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeMsgRankNumber;
      TextView tvRvItemHomeMsgRankNumber = rootView.findViewById(id);
      if (tvRvItemHomeMsgRankNumber == null) {
        break missingId;
      }

      return new RvItemHomeMsgRankBinding(rootView, tvRvItemHomeMsgRankSort, ivRvItemHomeMsgRankAvatar, tvRvItemHomeMsgRankUser, tvRvItemHomeMsgRankNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
