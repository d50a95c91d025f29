/*
 * Binds the text views and the two action controls of a square group-post item that has been
 * placed under a parent. inflate attaches the layout's views to the given parent and then calls
 * bind on it, so getRoot returns that parent. bind looks up all eight views in a fixed order. It
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find; nothing else is stored.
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
/** View binding of rv_item_square_group_posts.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSquareGroupPostsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemSquareGroupPostsLike;

  @NonNull
  public final TextView tvRvItemSquareGroupPostsStatus;

  /**
   * Declared as TextView, so any TextView subclass, such as a Button, may sit at this id.
   */
  @NonNull
  public final TextView btnRvItemSquareGroupPostsPass;

  @NonNull
  public final TextView btnRvItemSquareGroupPostsRefuse;

  @NonNull
  public final TextView tvRvItemSquareGroupPostsNickname;

  @NonNull
  public final TextView tvRvItemSquareGroupPostsTime;

  @NonNull
  public final TextView tvRvItemSquareGroupPostsContent;

  @NonNull
  public final TextView tvRvItemSquareGroupPostsGroupName;

  /**
   * Only bind calls this, after every lookup has returned a view, so all eight fields are final
   * and non-null for the binding's lifetime.
   */
  private RvItemSquareGroupPostsBinding(@NonNull View rootView, @NonNull TextView tvRvItemSquareGroupPostsLike, @NonNull TextView tvRvItemSquareGroupPostsStatus, @NonNull TextView btnRvItemSquareGroupPostsPass, @NonNull TextView btnRvItemSquareGroupPostsRefuse, @NonNull TextView tvRvItemSquareGroupPostsNickname, @NonNull TextView tvRvItemSquareGroupPostsTime, @NonNull TextView tvRvItemSquareGroupPostsContent, @NonNull TextView tvRvItemSquareGroupPostsGroupName) {
    this.rootView = rootView;
    this.tvRvItemSquareGroupPostsLike = tvRvItemSquareGroupPostsLike;
    this.tvRvItemSquareGroupPostsStatus = tvRvItemSquareGroupPostsStatus;
    this.btnRvItemSquareGroupPostsPass = btnRvItemSquareGroupPostsPass;
    this.btnRvItemSquareGroupPostsRefuse = btnRvItemSquareGroupPostsRefuse;
    this.tvRvItemSquareGroupPostsNickname = tvRvItemSquareGroupPostsNickname;
    this.tvRvItemSquareGroupPostsTime = tvRvItemSquareGroupPostsTime;
    this.tvRvItemSquareGroupPostsContent = tvRvItemSquareGroupPostsContent;
    this.tvRvItemSquareGroupPostsGroupName = tvRvItemSquareGroupPostsGroupName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSquareGroupPostsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked first because the views are attached to parent and bind then searches it; a null
    // parent would leave nothing to find.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_square_group_posts, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSquareGroupPostsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break carries the failing id out. When several views
    // are absent, only the first in this order is reported; e.g. a missing nickname and group name
    // report the nickname.
    missingId: {
      id = R.id.tvRvItemSquareGroupPostsLike;
      TextView tvRvItemSquareGroupPostsLike = rootView.findViewById(id);
      if (tvRvItemSquareGroupPostsLike == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareGroupPostsStatus;
      TextView tvRvItemSquareGroupPostsStatus = rootView.findViewById(id);
      if (tvRvItemSquareGroupPostsStatus == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareGroupPostsPass;
      TextView btnRvItemSquareGroupPostsPass = rootView.findViewById(id);
      if (btnRvItemSquareGroupPostsPass == null) {
        break missingId;
      }

      id = R.id.btnRvItemSquareGroupPostsRefuse;
      TextView btnRvItemSquareGroupPostsRefuse = rootView.findViewById(id);
      if (btnRvItemSquareGroupPostsRefuse == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareGroupPostsNickname;
      TextView tvRvItemSquareGroupPostsNickname = rootView.findViewById(id);
      if (tvRvItemSquareGroupPostsNickname == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareGroupPostsTime;
      TextView tvRvItemSquareGroupPostsTime = rootView.findViewById(id);
      if (tvRvItemSquareGroupPostsTime == null) {
        break missingId;
      }

      id = R.id.tvRvItemSquareGroupPostsContent;
      TextView tvRvItemSquareGroupPostsContent = rootView.findViewById(id);
      if (tvRvItemSquareGroupPostsContent == null) {
        break missingId;
      }

      // Last lookup; if only this view is absent, the message names
      // tvRvItemSquareGroupPostsGroupName.
      id = R.id.tvRvItemSquareGroupPostsGroupName;
      TextView tvRvItemSquareGroupPostsGroupName = rootView.findViewById(id);
      if (tvRvItemSquareGroupPostsGroupName == null) {
        break missingId;
      }

      return new RvItemSquareGroupPostsBinding(rootView, tvRvItemSquareGroupPostsLike, tvRvItemSquareGroupPostsStatus, btnRvItemSquareGroupPostsPass, btnRvItemSquareGroupPostsRefuse, tvRvItemSquareGroupPostsNickname, tvRvItemSquareGroupPostsTime, tvRvItemSquareGroupPostsContent, tvRvItemSquareGroupPostsGroupName);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
