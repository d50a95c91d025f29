/*
 * Binds the fragment_album_detail layout: a LinearLayout root and twenty-two views. Those views
 * are ImageViews, TextViews, four LinearLayouts and one EpoxyRecyclerView. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up the twenty-two ids one at a time, in
 * the order the fields are declared. Only if every lookup succeeds does it call the private
 * constructor, whose twenty-three parameters follow that same order with the root first. The first
 * id that cannot be found stops the lookups and ends in a NullPointerException carrying its
 * resource name.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of fragment_album_detail.xml, written in the style of the generated ones. */
public final class FragmentAlbumDetailBinding {
  /**
   * This is the inflated or bound root returned by getRoot. bind casts it to LinearLayout, so the
   * layout's root element must be that class or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the two after it are ImageViews, so views of another class under these ids fail
   * bind with ClassCastException.
   */
  @NonNull
  public final ImageView bgAlbumDetailTop;

  /**
   * This id carries no album prefix, but bind treats it like every other required view: it must be
   * present somewhere in the tree.
   */
  @NonNull
  public final ImageView btnCommonTopBarBack;

  @NonNull
  public final ImageView btnCommonTopBarMore;

  @NonNull
  public final ImageView ivAlbumDetailUserAvatar;

  @NonNull
  public final TextView tvAlbumDetailUserNick;

  @NonNull
  public final TextView tvAlbumDetailTitle;

  @NonNull
  public final TextView tvAlbumDetailCreateTime;

  @NonNull
  public final TextView tvAlbumDetailUpdateTime;

  @NonNull
  public final TextView tvAlbumDetailDesc;

  /**
   * btnAlbumDetailHasFollowed is typed as LinearLayout, not as a button class. Click handling is
   * attached to whatever view is found under this id.
   */
  @NonNull
  public final LinearLayout btnAlbumDetailHasFollowed;

  @NonNull
  public final ImageView ivAlbumDetailHasFollowed;

  @NonNull
  public final TextView tvAlbumDetailHasFollowed;

  /**
   * This group has a LinearLayout, an ImageView and a TextView, matching the has-followed group
   * above. Each of the three is looked up by its own id.
   */
  @NonNull
  public final LinearLayout btnAlbumDetailCountCollect;

  @NonNull
  public final ImageView ivAlbumDetailCountCollect;

  @NonNull
  public final TextView tvAlbumDetailCountCollect;

  /**
   * The post and share groups have a LinearLayout and a TextView each, with no ImageView field, so
   * bind never requires an icon view for them.
   */
  @NonNull
  public final LinearLayout btnAlbumDetailCountPost;

  @NonNull
  public final TextView tvAlbumDetailCountPost;

  @NonNull
  public final LinearLayout btnAlbumDetailCountShare;

  @NonNull
  public final TextView tvAlbumDetailCountShare;

  /**
   * tvAlbumDetailDownloaderCount and tvAlbumIconApkCount are plain TextViews. Any number shown in
   * them is set by callers; the binding itself writes no text.
   */
  @NonNull
  public final TextView tvAlbumDetailDownloaderCount;

  @NonNull
  public final TextView tvAlbumIconApkCount;

  /**
   * This is the single list view in the binding. Its type, Epoxy's EpoxyRecyclerView, means the
   * layout must declare that class or a subclass under this id.
   */
  @NonNull
  public final EpoxyRecyclerView rvAlbumDetailApkList;

  /**
   * Private, so bind is the only way to get an instance. The root comes first, then the twenty-two
   * views in the same order bind looks them up.
   */
  private FragmentAlbumDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgAlbumDetailTop, @NonNull ImageView btnCommonTopBarBack, @NonNull ImageView btnCommonTopBarMore, @NonNull ImageView ivAlbumDetailUserAvatar, @NonNull TextView tvAlbumDetailUserNick, @NonNull TextView tvAlbumDetailTitle, @NonNull TextView tvAlbumDetailCreateTime, @NonNull TextView tvAlbumDetailUpdateTime, @NonNull TextView tvAlbumDetailDesc, @NonNull LinearLayout btnAlbumDetailHasFollowed, @NonNull ImageView ivAlbumDetailHasFollowed, @NonNull TextView tvAlbumDetailHasFollowed, @NonNull LinearLayout btnAlbumDetailCountCollect, @NonNull ImageView ivAlbumDetailCountCollect, @NonNull TextView tvAlbumDetailCountCollect, @NonNull LinearLayout btnAlbumDetailCountPost, @NonNull TextView tvAlbumDetailCountPost, @NonNull LinearLayout btnAlbumDetailCountShare, @NonNull TextView tvAlbumDetailCountShare, @NonNull TextView tvAlbumDetailDownloaderCount, @NonNull TextView tvAlbumIconApkCount, @NonNull EpoxyRecyclerView rvAlbumDetailApkList) {
    this.rootView = rootView;
    this.bgAlbumDetailTop = bgAlbumDetailTop;
    this.btnCommonTopBarBack = btnCommonTopBarBack;
    this.btnCommonTopBarMore = btnCommonTopBarMore;
    this.ivAlbumDetailUserAvatar = ivAlbumDetailUserAvatar;
    this.tvAlbumDetailUserNick = tvAlbumDetailUserNick;
    this.tvAlbumDetailTitle = tvAlbumDetailTitle;
    this.tvAlbumDetailCreateTime = tvAlbumDetailCreateTime;
    this.tvAlbumDetailUpdateTime = tvAlbumDetailUpdateTime;
    this.tvAlbumDetailDesc = tvAlbumDetailDesc;
    this.btnAlbumDetailHasFollowed = btnAlbumDetailHasFollowed;
    this.ivAlbumDetailHasFollowed = ivAlbumDetailHasFollowed;
    this.tvAlbumDetailHasFollowed = tvAlbumDetailHasFollowed;
    this.btnAlbumDetailCountCollect = btnAlbumDetailCountCollect;
    this.ivAlbumDetailCountCollect = ivAlbumDetailCountCollect;
    this.tvAlbumDetailCountCollect = tvAlbumDetailCountCollect;
    this.btnAlbumDetailCountPost = btnAlbumDetailCountPost;
    this.tvAlbumDetailCountPost = tvAlbumDetailCountPost;
    this.btnAlbumDetailCountShare = btnAlbumDetailCountShare;
    this.tvAlbumDetailCountShare = tvAlbumDetailCountShare;
    this.tvAlbumDetailDownloaderCount = tvAlbumDetailDownloaderCount;
    this.tvAlbumIconApkCount = tvAlbumIconApkCount;
    this.rvAlbumDetailApkList = rvAlbumDetailApkList;
  }

  /**
   * Returns the same root that was handed to bind. After an inflate call with attachToParent true,
   * that root is already a child of the parent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach, so the root has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params; attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_album_detail, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the error path after it can still read the
    // value of the failed step.
    int id;
    // Every break from this label lands on the two statements after the block. A normal pass
    // through the block returns instead.
    missingId: {
      id = R.id.bgAlbumDetailTop;
      // findViewById searches the root and its descendants. The assignment casts the result to
      // ImageView.
      ImageView bgAlbumDetailTop = rootView.findViewById(id);
      if (bgAlbumDetailTop == null) {
        break missingId;
      }

      id = R.id.btnCommonTopBarBack;
      ImageView btnCommonTopBarBack = rootView.findViewById(id);
      if (btnCommonTopBarBack == null) {
        break missingId;
      }

      id = R.id.btnCommonTopBarMore;
      ImageView btnCommonTopBarMore = rootView.findViewById(id);
      if (btnCommonTopBarMore == null) {
        break missingId;
      }

      id = R.id.ivAlbumDetailUserAvatar;
      ImageView ivAlbumDetailUserAvatar = rootView.findViewById(id);
      if (ivAlbumDetailUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailUserNick;
      TextView tvAlbumDetailUserNick = rootView.findViewById(id);
      if (tvAlbumDetailUserNick == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailTitle;
      TextView tvAlbumDetailTitle = rootView.findViewById(id);
      if (tvAlbumDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailCreateTime;
      TextView tvAlbumDetailCreateTime = rootView.findViewById(id);
      if (tvAlbumDetailCreateTime == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailUpdateTime;
      TextView tvAlbumDetailUpdateTime = rootView.findViewById(id);
      if (tvAlbumDetailUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailDesc;
      TextView tvAlbumDetailDesc = rootView.findViewById(id);
      if (tvAlbumDetailDesc == null) {
        break missingId;
      }

      id = R.id.btnAlbumDetailHasFollowed;
      // For example, suppose the first nine lookups pass and this one returns null. id then holds
      // R.id.btnAlbumDetailHasFollowed, and none of the twelve lookups after it run.
      LinearLayout btnAlbumDetailHasFollowed = rootView.findViewById(id);
      if (btnAlbumDetailHasFollowed == null) {
        break missingId;
      }

      id = R.id.ivAlbumDetailHasFollowed;
      ImageView ivAlbumDetailHasFollowed = rootView.findViewById(id);
      if (ivAlbumDetailHasFollowed == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailHasFollowed;
      TextView tvAlbumDetailHasFollowed = rootView.findViewById(id);
      if (tvAlbumDetailHasFollowed == null) {
        break missingId;
      }

      id = R.id.btnAlbumDetailCountCollect;
      LinearLayout btnAlbumDetailCountCollect = rootView.findViewById(id);
      if (btnAlbumDetailCountCollect == null) {
        break missingId;
      }

      id = R.id.ivAlbumDetailCountCollect;
      ImageView ivAlbumDetailCountCollect = rootView.findViewById(id);
      if (ivAlbumDetailCountCollect == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailCountCollect;
      TextView tvAlbumDetailCountCollect = rootView.findViewById(id);
      if (tvAlbumDetailCountCollect == null) {
        break missingId;
      }

      id = R.id.btnAlbumDetailCountPost;
      LinearLayout btnAlbumDetailCountPost = rootView.findViewById(id);
      if (btnAlbumDetailCountPost == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailCountPost;
      TextView tvAlbumDetailCountPost = rootView.findViewById(id);
      if (tvAlbumDetailCountPost == null) {
        break missingId;
      }

      id = R.id.btnAlbumDetailCountShare;
      LinearLayout btnAlbumDetailCountShare = rootView.findViewById(id);
      if (btnAlbumDetailCountShare == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailCountShare;
      TextView tvAlbumDetailCountShare = rootView.findViewById(id);
      if (tvAlbumDetailCountShare == null) {
        break missingId;
      }

      id = R.id.tvAlbumDetailDownloaderCount;
      TextView tvAlbumDetailDownloaderCount = rootView.findViewById(id);
      if (tvAlbumDetailDownloaderCount == null) {
        break missingId;
      }

      id = R.id.tvAlbumIconApkCount;
      TextView tvAlbumIconApkCount = rootView.findViewById(id);
      if (tvAlbumIconApkCount == null) {
        break missingId;
      }

      id = R.id.rvAlbumDetailApkList;
      // This is the last lookup, so reaching the constructor means all twenty-two views were
      // found.
      EpoxyRecyclerView rvAlbumDetailApkList = rootView.findViewById(id);
      if (rvAlbumDetailApkList == null) {
        break missingId;
      }

      // The argument list must stay in the same order as the constructor parameters. A mismatch
      // between two fields of the same type compiles but binds the wrong view to a field.
      return new FragmentAlbumDetailBinding((LinearLayout) rootView, bgAlbumDetailTop, btnCommonTopBarBack, btnCommonTopBarMore, ivAlbumDetailUserAvatar, tvAlbumDetailUserNick, tvAlbumDetailTitle, tvAlbumDetailCreateTime, tvAlbumDetailUpdateTime, tvAlbumDetailDesc, btnAlbumDetailHasFollowed, ivAlbumDetailHasFollowed, tvAlbumDetailHasFollowed, btnAlbumDetailCountCollect, ivAlbumDetailCountCollect, tvAlbumDetailCountCollect, btnAlbumDetailCountPost, tvAlbumDetailCountPost, btnAlbumDetailCountShare, tvAlbumDetailCountShare, tvAlbumDetailDownloaderCount, tvAlbumIconApkCount, rvAlbumDetailApkList);
    }
    // getResourceName returns the "package:id/name" form of the failed id, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
