/*
 * Binds an IM share-target row's avatar image, name text and share control; the share control is
 * typed as a TextView, so any TextView subclass in the layout fits. inflate attaches the layout's
 * views to the given parent and then calls bind on that parent, so getRoot returns the parent.
 * bind looks the three views up in a set order. The first one missing stops the search and raises
 * a NullPointerException that names its id; otherwise a binding holding all three is returned.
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
/** View binding of rv_item_share_to_im.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemShareToImBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemShareToImAvatar;

  @NonNull
  public final TextView tvRvItemShareToImName;

  @NonNull
  public final TextView btnRvItemShareToImShare;

  private RvItemShareToImBinding(@NonNull View rootView, @NonNull ImageView ivRvItemShareToImAvatar, @NonNull TextView tvRvItemShareToImName, @NonNull TextView btnRvItemShareToImShare) {
    this.rootView = rootView;
    this.ivRvItemShareToImAvatar = ivRvItemShareToImAvatar;
    this.tvRvItemShareToImName = tvRvItemShareToImName;
    this.btnRvItemShareToImShare = btnRvItemShareToImShare;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemShareToImBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_share_to_im, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemShareToImBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that failed; e.g.
    // if the avatar and name are found but the share control is not, the message names
    // btnRvItemShareToImShare.
    missingId: {
      id = R.id.ivRvItemShareToImAvatar;
      ImageView ivRvItemShareToImAvatar = rootView.findViewById(id);
      if (ivRvItemShareToImAvatar == null) {
        break missingId;
      }

      id = R.id.tvRvItemShareToImName;
      TextView tvRvItemShareToImName = rootView.findViewById(id);
      if (tvRvItemShareToImName == null) {
        break missingId;
      }

      id = R.id.btnRvItemShareToImShare;
      TextView btnRvItemShareToImShare = rootView.findViewById(id);
      if (btnRvItemShareToImShare == null) {
        break missingId;
      }

      return new RvItemShareToImBinding(rootView, ivRvItemShareToImAvatar, tvRvItemShareToImName, btnRvItemShareToImShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
