/*
 * Binds an image view and a count text view of a merge layout. inflate attaches the layout's
 * children to the given parent and binds that parent. bind needs both ids present under its root
 * and otherwise throws with the name of the first one it missed.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lantalin.ui.element.traditional.R;

/** View binding for rv_item_home_conversation_verify.xml (a merge layout inflated into its RvItemHomeConversationVerify view). */
public final class RvItemHomeConversationVerifyBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemHomeConversationVerify;

  /**
   * Non-null in any instance, since the private constructor is called only after both lookups
   * succeed.
   */
  @NonNull
  public final TextView tvRvItemHomeConversationVerifyCount;

  private RvItemHomeConversationVerifyBinding(@NonNull View rootView, @NonNull ImageView ivRvItemHomeConversationVerify,
      @NonNull TextView tvRvItemHomeConversationVerifyCount) {
    this.rootView = rootView;
    this.ivRvItemHomeConversationVerify = ivRvItemHomeConversationVerify;
    this.tvRvItemHomeConversationVerifyCount = tvRvItemHomeConversationVerifyCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemHomeConversationVerifyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent stops here, with its name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent because the root is non-null, as a merge layout requires.
    inflater.inflate(R.layout.rv_item_home_conversation_verify, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemHomeConversationVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemHomeConversationVerify;
      ImageView ivRvItemHomeConversationVerify = rootView.findViewById(id);
      if (ivRvItemHomeConversationVerify == null) {
        break missingId;
      }

      id = R.id.tvRvItemHomeConversationVerifyCount;
      TextView tvRvItemHomeConversationVerifyCount = rootView.findViewById(id);
      if (tvRvItemHomeConversationVerifyCount == null) {
        break missingId;
      }

      return new RvItemHomeConversationVerifyBinding(rootView, ivRvItemHomeConversationVerify, tvRvItemHomeConversationVerifyCount);
    }
    // If the image is missing, the count view is not searched and the message names
    // ivRvItemHomeConversationVerify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
