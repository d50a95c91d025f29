/*
 * Binds two ImageViews and two TextViews from a merge-style list item layout. inflate attaches the
 * layout's children to the given parent and binds that parent, so the parent is what getRoot
 * returns. bind can instead be called on any view tree that already contains these IDs. Lookups
 * run cover, icon, label, then tag, and the first one absent ends the search with an exception
 * naming it.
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
/** View binding of rv_item_store_recommend_apk.xml (a merge layout), written in the style of the generated ones. */
public final class RvItemStoreRecommendApkBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemStoreRecommendApkCover;

  @NonNull
  public final ImageView ivRvItemStoreRecommendApkIcon;

  @NonNull
  public final TextView tvRvItemStoreRecommendApkLabel;

  @NonNull
  public final TextView tvRvItemStoreRecommendApkTag;

  /**
   * Reached only from bind after all four lookups have returned non-null views, which is what
   * backs the NonNull annotations on the fields.
   */
  private RvItemStoreRecommendApkBinding(@NonNull View rootView, @NonNull ImageView ivRvItemStoreRecommendApkCover, @NonNull ImageView ivRvItemStoreRecommendApkIcon, @NonNull TextView tvRvItemStoreRecommendApkLabel, @NonNull TextView tvRvItemStoreRecommendApkTag) {
    this.rootView = rootView;
    this.ivRvItemStoreRecommendApkCover = ivRvItemStoreRecommendApkCover;
    this.ivRvItemStoreRecommendApkIcon = ivRvItemStoreRecommendApkIcon;
    this.tvRvItemStoreRecommendApkLabel = tvRvItemStoreRecommendApkLabel;
    this.tvRvItemStoreRecommendApkTag = tvRvItemStoreRecommendApkTag;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreRecommendApkBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's result is parent itself, so binding parent directly is equivalent.
    inflater.inflate(R.layout.rv_item_store_recommend_apk, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemStoreRecommendApkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens on assignment, so a view of another type carrying this ID throws
      // ClassCastException here rather than being reported as missing.
      id = R.id.ivRvItemStoreRecommendApkCover;
      ImageView ivRvItemStoreRecommendApkCover = rootView.findViewById(id);
      if (ivRvItemStoreRecommendApkCover == null) {
        break missingId;
      }

      id = R.id.ivRvItemStoreRecommendApkIcon;
      ImageView ivRvItemStoreRecommendApkIcon = rootView.findViewById(id);
      if (ivRvItemStoreRecommendApkIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemStoreRecommendApkLabel;
      TextView tvRvItemStoreRecommendApkLabel = rootView.findViewById(id);
      if (tvRvItemStoreRecommendApkLabel == null) {
        break missingId;
      }

      id = R.id.tvRvItemStoreRecommendApkTag;
      TextView tvRvItemStoreRecommendApkTag = rootView.findViewById(id);
      if (tvRvItemStoreRecommendApkTag == null) {
        break missingId;
      }

      return new RvItemStoreRecommendApkBinding(rootView, ivRvItemStoreRecommendApkCover, ivRvItemStoreRecommendApkIcon, tvRvItemStoreRecommendApkLabel, tvRvItemStoreRecommendApkTag);
    }
    // The error is a NullPointerException carrying the full resource name; for example, it names
    // the tag view when only that view is absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
