/*
 * Binds the icon image and title text views of the prepare-title search item. inflate puts the
 * layout into a required parent and binds that parent, so the parent becomes the root. bind looks
 * up the icon first and the title second. A missing view ends the search at once and is reported
 * by resource name in a NullPointerException.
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

/** View binding of rv_item_search_home_prepare_title.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemSearchHomePrepareTitleBinding {
  /**
   * Set once by the private constructor and exposed only through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemSearchHomePrepareTitleIcon;

  @NonNull
  public final TextView tvRvItemSearchHomePrepareTitle;

  private RvItemSearchHomePrepareTitleBinding(@NonNull View rootView, @NonNull ImageView ivRvItemSearchHomePrepareTitleIcon, @NonNull TextView tvRvItemSearchHomePrepareTitle) {
    this.rootView = rootView;
    this.ivRvItemSearchHomePrepareTitleIcon = ivRvItemSearchHomePrepareTitleIcon;
    this.tvRvItemSearchHomePrepareTitle = tvRvItemSearchHomePrepareTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHomePrepareTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_search_home_prepare_title, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemSearchHomePrepareTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up before the title, so when both are missing only the icon ID is
      // reported.
      id = R.id.ivRvItemSearchHomePrepareTitleIcon;
      ImageView ivRvItemSearchHomePrepareTitleIcon = rootView.findViewById(id);
      if (ivRvItemSearchHomePrepareTitleIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemSearchHomePrepareTitle;
      TextView tvRvItemSearchHomePrepareTitle = rootView.findViewById(id);
      if (tvRvItemSearchHomePrepareTitle == null) {
        break missingId;
      }

      return new RvItemSearchHomePrepareTitleBinding(rootView, ivRvItemSearchHomePrepareTitleIcon, tvRvItemSearchHomePrepareTitle);
    }
    // Example: a tree holding the icon but not tvRvItemSearchHomePrepareTitle reaches here with id
    // equal to the title ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
