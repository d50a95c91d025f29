/*
 * Adds an activity item's views to a parent and binds four of them: a cover image plus title, name
 * and time text views. inflate attaches the layout and passes the parent to bind, making it the
 * root. bind looks up the ids in field order and returns a binding only when all four are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
/** View binding of rv_item_elri_fen_activity.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemElriFenActivityBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemElriFenActivityCover;

  @NonNull
  public final TextView tvRvItemElriFenActivityTitle;

  @NonNull
  public final TextView tvRvItemElriFenActivityName;

  @NonNull
  public final TextView tvRvItemElriFenActivityTime;

  private RvItemElriFenActivityBinding(@NonNull View rootView, @NonNull ImageView ivRvItemElriFenActivityCover, @NonNull TextView tvRvItemElriFenActivityTitle, @NonNull TextView tvRvItemElriFenActivityName, @NonNull TextView tvRvItemElriFenActivityTime) {
    this.rootView = rootView;
    this.ivRvItemElriFenActivityCover = ivRvItemElriFenActivityCover;
    this.tvRvItemElriFenActivityTitle = tvRvItemElriFenActivityTitle;
    this.tvRvItemElriFenActivityName = tvRvItemElriFenActivityName;
    this.tvRvItemElriFenActivityTime = tvRvItemElriFenActivityTime;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemElriFenActivityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, bind searches parent, and getRoot later returns
    // it.
    inflater.inflate(R.layout.rv_item_elri_fen_activity, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemElriFenActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first; a null result breaks out with id naming that view and skips
    // the remaining lookups.
    missingId: {
      id = R.id.ivRvItemElriFenActivityCover;
      ImageView ivRvItemElriFenActivityCover = rootView.findViewById(id);
      if (ivRvItemElriFenActivityCover == null) {
        break missingId;
      }

      id = R.id.tvRvItemElriFenActivityTitle;
      TextView tvRvItemElriFenActivityTitle = rootView.findViewById(id);
      if (tvRvItemElriFenActivityTitle == null) {
        break missingId;
      }

      id = R.id.tvRvItemElriFenActivityName;
      TextView tvRvItemElriFenActivityName = rootView.findViewById(id);
      if (tvRvItemElriFenActivityName == null) {
        break missingId;
      }

      // The time text view is the last one required; reaching the return below means all four
      // lookups succeeded.
      id = R.id.tvRvItemElriFenActivityTime;
      TextView tvRvItemElriFenActivityTime = rootView.findViewById(id);
      if (tvRvItemElriFenActivityTime == null) {
        break missingId;
      }

      return new RvItemElriFenActivityBinding(rootView, ivRvItemElriFenActivityCover, tvRvItemElriFenActivityTitle, tvRvItemElriFenActivityName, tvRvItemElriFenActivityTime);
    }
    // Example: cover, title and name found but time missing gives id
    // R.id.tvRvItemElriFenActivityTime and a message ending with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
