/*
 * Holds the views of the fragment_install layout. inflate inflates the layout and passes its root
 * to bind, which finds each required view by id and builds the binding through the private
 * constructor. If any id is not found, bind throws a NullPointerException naming that id's
 * resource. The root itself must be a FrameLayout.
 */
package com.lantalin.lib.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lantalin.lib.installer.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of fragment_install.xml, written in the style of the generated ones. */
public final class FragmentInstallBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgInstallDialog;

  @NonNull
  public final LinearLayout bgInstallDialogContent;

  @NonNull
  public final TextView tvInstallDialogTitle;

  @NonNull
  public final TextView tvInstallDialogContent;

  @NonNull
  public final ProgressBar pbInstallDialogProgress;

  @NonNull
  public final TextView btnInstallDialogButtonStart;

  @NonNull
  public final TextView btnInstallDialogButtonEnd;

  /**
   * Only bind calls this, after every view was found.
   */
  private FragmentInstallBinding(@NonNull FrameLayout rootView, @NonNull View bgInstallDialog, @NonNull LinearLayout bgInstallDialogContent, @NonNull TextView tvInstallDialogTitle, @NonNull TextView tvInstallDialogContent, @NonNull ProgressBar pbInstallDialogProgress, @NonNull TextView btnInstallDialogButtonStart, @NonNull TextView btnInstallDialogButtonEnd) {
    this.rootView = rootView;
    this.bgInstallDialog = bgInstallDialog;
    this.bgInstallDialogContent = bgInstallDialogContent;
    this.tvInstallDialogTitle = tvInstallDialogTitle;
    this.tvInstallDialogContent = tvInstallDialogContent;
    this.pbInstallDialogProgress = pbInstallDialogProgress;
    this.btnInstallDialogButtonStart = btnInstallDialogButtonStart;
    this.btnInstallDialogButtonEnd = btnInstallDialogButtonEnd;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand when asked, so both paths reach
    // bind with the same root.
    View root = inflater.inflate(R.layout.fragment_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: each break skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.bgInstallDialog;
      View bgInstallDialog = rootView.findViewById(id);
      if (bgInstallDialog == null) {
        break missingId;
      }

      id = R.id.bgInstallDialogContent;
      LinearLayout bgInstallDialogContent = rootView.findViewById(id);
      if (bgInstallDialogContent == null) {
        break missingId;
      }

      id = R.id.tvInstallDialogTitle;
      TextView tvInstallDialogTitle = rootView.findViewById(id);
      if (tvInstallDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvInstallDialogContent;
      TextView tvInstallDialogContent = rootView.findViewById(id);
      if (tvInstallDialogContent == null) {
        break missingId;
      }

      id = R.id.pbInstallDialogProgress;
      ProgressBar pbInstallDialogProgress = rootView.findViewById(id);
      if (pbInstallDialogProgress == null) {
        break missingId;
      }

      id = R.id.btnInstallDialogButtonStart;
      TextView btnInstallDialogButtonStart = rootView.findViewById(id);
      if (btnInstallDialogButtonStart == null) {
        break missingId;
      }

      id = R.id.btnInstallDialogButtonEnd;
      TextView btnInstallDialogButtonEnd = rootView.findViewById(id);
      if (btnInstallDialogButtonEnd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentInstallBinding((FrameLayout) rootView, bgInstallDialog, bgInstallDialogContent, tvInstallDialogTitle, tvInstallDialogContent, pbInstallDialogProgress, btnInstallDialogButtonStart, btnInstallDialogButtonEnd);
    }
    // getResourceName gives a full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
