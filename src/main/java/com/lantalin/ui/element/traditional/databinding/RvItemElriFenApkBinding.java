/*
 * Looks up four child views, a cover image and three text views, by resource id under a root view
 * and keeps them in final fields, so code that fills the row does not search again. inflate adds
 * the layout's views to the given parent and then passes that same parent to bind, so the parent
 * becomes the binding's root. bind either finds every view or throws, so a returned binding never
 * holds a null field.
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
/** View binding of rv_item_elri_fen_apk.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemElriFenApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemElriFenApkCover;

  @NonNull
  public final TextView tvRvItemElriFenApkName;

  @NonNull
  public final TextView tvRvItemElriFenApkTopic;

  @NonNull
  public final TextView tvRvItemElriFenApkTime;

  private RvItemElriFenApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemElriFenApkCover, @NonNull TextView tvRvItemElriFenApkName, @NonNull TextView tvRvItemElriFenApkTopic, @NonNull TextView tvRvItemElriFenApkTime) {
    this.rootView = rootView;
    this.ivRvItemElriFenApkCover = ivRvItemElriFenApkCover;
    this.tvRvItemElriFenApkName = tvRvItemElriFenApkName;
    this.tvRvItemElriFenApkTopic = tvRvItemElriFenApkTopic;
    this.tvRvItemElriFenApkTime = tvRvItemElriFenApkTime;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument LayoutInflater.inflate, which attaches the inflated views to parent. Its
   * return value is ignored and parent itself is bound, so getRoot later returns the caller's
   * ViewGroup rather than a new view.
   */
  @NonNull
  public static RvItemElriFenApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is only a lint hint, so this check gives a null parent a clear NullPointerException
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_elri_fen_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemElriFenApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRvItemElriFenApkCover;
      ImageView ivRvItemElriFenApkCover = rootView.findViewById(id);
      if (ivRvItemElriFenApkCover == null) {
        break missingId;
      }

      id = R.id.tvRvItemElriFenApkName;
      TextView tvRvItemElriFenApkName = rootView.findViewById(id);
      if (tvRvItemElriFenApkName == null) {
        break missingId;
      }

      id = R.id.tvRvItemElriFenApkTopic;
      TextView tvRvItemElriFenApkTopic = rootView.findViewById(id);
      if (tvRvItemElriFenApkTopic == null) {
        break missingId;
      }

      id = R.id.tvRvItemElriFenApkTime;
      TextView tvRvItemElriFenApkTime = rootView.findViewById(id);
      if (tvRvItemElriFenApkTime == null) {
        break missingId;
      }

      return new RvItemElriFenApkBinding(rootView, ivRvItemElriFenApkCover, tvRvItemElriFenApkName, tvRvItemElriFenApkTopic, tvRvItemElriFenApkTime);
    }
    // id still holds the last id tried, which is the one that failed. getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
