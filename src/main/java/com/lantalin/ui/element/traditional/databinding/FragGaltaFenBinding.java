/*
 * Holds typed references to the root LinearLayout of frag_galta_fen and twenty-one views inside
 * it: an author row, content text, several EpoxyRecyclerView lists, like and more controls, a
 * verify row with pass and refuse controls, and a reply area with two EditText inputs. inflate
 * builds the tree and calls bind, which resolves the ids one at a time in field order and throws a
 * NullPointerException naming the first id not found. Callers read the public final fields
 * directly once bind returns.
 */
package com.lantalin.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lantalin.ui.element.traditional.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding of frag_galta_fen.xml, written in the style of the generated ones. */
public final class FragGaltaFenBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is set once by the private constructor, and none can be null afterwards, because
   * bind reaches the constructor only after each lookup has returned a view.
   */
  @NonNull
  public final LinearLayout llGaltaFenAuthor;

  @NonNull
  public final ImageView ivGaltaFenAvatar;

  @NonNull
  public final TextView tvGaltaFenNickname;

  @NonNull
  public final TextView tvGaltaFenContent;

  @NonNull
  public final EpoxyRecyclerView rvGaltaFenImage;

  @NonNull
  public final EpoxyRecyclerView rvGaltaFenInfo;

  /**
   * The btn-prefixed fields are typed TextView rather than Button; if the layout places an
   * unrelated view class under one of these ids, the checked assignment in bind throws a
   * ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final TextView btnGaltaFenLike;

  @NonNull
  public final TextView btnGaltaFenMore;

  @NonNull
  public final EpoxyRecyclerView rvGaltaFenGroup;

  @NonNull
  public final EpoxyRecyclerView rvGaltaFenVerify;

  @NonNull
  public final EpoxyRecyclerView rvGaltaFenVerifyTopic;

  @NonNull
  public final LinearLayout llGaltaFenVerify;

  @NonNull
  public final TextView btnGaltaFenVerifyPass;

  @NonNull
  public final TextView btnGaltaFenVerifyRefuse;

  @NonNull
  public final FrameLayout flGaltaFenReply;

  @NonNull
  public final EpoxyRecyclerView rvGaltaFenReplyApk;

  @NonNull
  public final EditText etGaltaFenReplyApk;

  @NonNull
  public final TextView btnGaltaFenReplyApk;

  @NonNull
  public final EditText etGaltaFenReply;

  @NonNull
  public final TextView btnGaltaFenReplyImage;

  @NonNull
  public final TextView btnGaltaFenReplySend;

  /**
   * Takes the twenty-one views in the same order that bind looks them up; adding a view means
   * updating the fields, this parameter list, the lookup chain and the final constructor call
   * together.
   */
  private FragGaltaFenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGaltaFenAuthor, @NonNull ImageView ivGaltaFenAvatar, @NonNull TextView tvGaltaFenNickname, @NonNull TextView tvGaltaFenContent, @NonNull EpoxyRecyclerView rvGaltaFenImage, @NonNull EpoxyRecyclerView rvGaltaFenInfo, @NonNull TextView btnGaltaFenLike, @NonNull TextView btnGaltaFenMore, @NonNull EpoxyRecyclerView rvGaltaFenGroup, @NonNull EpoxyRecyclerView rvGaltaFenVerify, @NonNull EpoxyRecyclerView rvGaltaFenVerifyTopic, @NonNull LinearLayout llGaltaFenVerify, @NonNull TextView btnGaltaFenVerifyPass, @NonNull TextView btnGaltaFenVerifyRefuse, @NonNull FrameLayout flGaltaFenReply, @NonNull EpoxyRecyclerView rvGaltaFenReplyApk, @NonNull EditText etGaltaFenReplyApk, @NonNull TextView btnGaltaFenReplyApk, @NonNull EditText etGaltaFenReply, @NonNull TextView btnGaltaFenReplyImage, @NonNull TextView btnGaltaFenReplySend) {
    this.rootView = rootView;
    this.llGaltaFenAuthor = llGaltaFenAuthor;
    this.ivGaltaFenAvatar = ivGaltaFenAvatar;
    this.tvGaltaFenNickname = tvGaltaFenNickname;
    this.tvGaltaFenContent = tvGaltaFenContent;
    this.rvGaltaFenImage = rvGaltaFenImage;
    this.rvGaltaFenInfo = rvGaltaFenInfo;
    this.btnGaltaFenLike = btnGaltaFenLike;
    this.btnGaltaFenMore = btnGaltaFenMore;
    this.rvGaltaFenGroup = rvGaltaFenGroup;
    this.rvGaltaFenVerify = rvGaltaFenVerify;
    this.rvGaltaFenVerifyTopic = rvGaltaFenVerifyTopic;
    this.llGaltaFenVerify = llGaltaFenVerify;
    this.btnGaltaFenVerifyPass = btnGaltaFenVerifyPass;
    this.btnGaltaFenVerifyRefuse = btnGaltaFenVerifyRefuse;
    this.flGaltaFenReply = flGaltaFenReply;
    this.rvGaltaFenReplyApk = rvGaltaFenReplyApk;
    this.etGaltaFenReplyApk = etGaltaFenReplyApk;
    this.btnGaltaFenReplyApk = btnGaltaFenReplyApk;
    this.etGaltaFenReply = etGaltaFenReply;
    this.btnGaltaFenReplyImage = btnGaltaFenReplyImage;
    this.btnGaltaFenReplySend = btnGaltaFenReplySend;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGaltaFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGaltaFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params, and the addView below
    // attaches only on request; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.frag_galta_fen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGaltaFenBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup so that, when a break leaves the block, it still names
    // the view that was not found.
    int id;
    missingId: {
      // Lookups follow field order, so only the first absent view is reported; if ivGaltaFenAvatar
      // and tvGaltaFenContent are both absent, the message names ivGaltaFenAvatar and the later
      // lookups never run.
      id = R.id.llGaltaFenAuthor;
      LinearLayout llGaltaFenAuthor = rootView.findViewById(id);
      if (llGaltaFenAuthor == null) {
        break missingId;
      }

      id = R.id.ivGaltaFenAvatar;
      ImageView ivGaltaFenAvatar = rootView.findViewById(id);
      if (ivGaltaFenAvatar == null) {
        break missingId;
      }

      id = R.id.tvGaltaFenNickname;
      TextView tvGaltaFenNickname = rootView.findViewById(id);
      if (tvGaltaFenNickname == null) {
        break missingId;
      }

      id = R.id.tvGaltaFenContent;
      TextView tvGaltaFenContent = rootView.findViewById(id);
      if (tvGaltaFenContent == null) {
        break missingId;
      }

      // This is the first of six EpoxyRecyclerView lookups in the chain; each list is required, so
      // a layout that leaves any of them out fails bind.
      id = R.id.rvGaltaFenImage;
      EpoxyRecyclerView rvGaltaFenImage = rootView.findViewById(id);
      if (rvGaltaFenImage == null) {
        break missingId;
      }

      id = R.id.rvGaltaFenInfo;
      EpoxyRecyclerView rvGaltaFenInfo = rootView.findViewById(id);
      if (rvGaltaFenInfo == null) {
        break missingId;
      }

      id = R.id.btnGaltaFenLike;
      TextView btnGaltaFenLike = rootView.findViewById(id);
      if (btnGaltaFenLike == null) {
        break missingId;
      }

      id = R.id.btnGaltaFenMore;
      TextView btnGaltaFenMore = rootView.findViewById(id);
      if (btnGaltaFenMore == null) {
        break missingId;
      }

      id = R.id.rvGaltaFenGroup;
      EpoxyRecyclerView rvGaltaFenGroup = rootView.findViewById(id);
      if (rvGaltaFenGroup == null) {
        break missingId;
      }

      id = R.id.rvGaltaFenVerify;
      EpoxyRecyclerView rvGaltaFenVerify = rootView.findViewById(id);
      if (rvGaltaFenVerify == null) {
        break missingId;
      }

      id = R.id.rvGaltaFenVerifyTopic;
      EpoxyRecyclerView rvGaltaFenVerifyTopic = rootView.findViewById(id);
      if (rvGaltaFenVerifyTopic == null) {
        break missingId;
      }

      // llGaltaFenVerify and the pass and refuse TextViews after it are required like every other
      // view, so the layout must contain them for bind to succeed.
      id = R.id.llGaltaFenVerify;
      LinearLayout llGaltaFenVerify = rootView.findViewById(id);
      if (llGaltaFenVerify == null) {
        break missingId;
      }

      id = R.id.btnGaltaFenVerifyPass;
      TextView btnGaltaFenVerifyPass = rootView.findViewById(id);
      if (btnGaltaFenVerifyPass == null) {
        break missingId;
      }

      id = R.id.btnGaltaFenVerifyRefuse;
      TextView btnGaltaFenVerifyRefuse = rootView.findViewById(id);
      if (btnGaltaFenVerifyRefuse == null) {
        break missingId;
      }

      // flGaltaFenReply is the only FrameLayout reference; the five lookups after it resolve the
      // reply list, the two inputs and their TextView controls.
      id = R.id.flGaltaFenReply;
      FrameLayout flGaltaFenReply = rootView.findViewById(id);
      if (flGaltaFenReply == null) {
        break missingId;
      }

      id = R.id.rvGaltaFenReplyApk;
      EpoxyRecyclerView rvGaltaFenReplyApk = rootView.findViewById(id);
      if (rvGaltaFenReplyApk == null) {
        break missingId;
      }

      id = R.id.etGaltaFenReplyApk;
      EditText etGaltaFenReplyApk = rootView.findViewById(id);
      if (etGaltaFenReplyApk == null) {
        break missingId;
      }

      id = R.id.btnGaltaFenReplyApk;
      TextView btnGaltaFenReplyApk = rootView.findViewById(id);
      if (btnGaltaFenReplyApk == null) {
        break missingId;
      }

      id = R.id.etGaltaFenReply;
      EditText etGaltaFenReply = rootView.findViewById(id);
      if (etGaltaFenReply == null) {
        break missingId;
      }

      id = R.id.btnGaltaFenReplyImage;
      TextView btnGaltaFenReplyImage = rootView.findViewById(id);
      if (btnGaltaFenReplyImage == null) {
        break missingId;
      }

      id = R.id.btnGaltaFenReplySend;
      TextView btnGaltaFenReplySend = rootView.findViewById(id);
      if (btnGaltaFenReplySend == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, so a root of another type passes all lookups
      // and then fails here with a ClassCastException.
      return new FragGaltaFenBinding((LinearLayout) rootView, llGaltaFenAuthor, ivGaltaFenAvatar, tvGaltaFenNickname, tvGaltaFenContent, rvGaltaFenImage, rvGaltaFenInfo, btnGaltaFenLike, btnGaltaFenMore, rvGaltaFenGroup, rvGaltaFenVerify, rvGaltaFenVerifyTopic, llGaltaFenVerify, btnGaltaFenVerifyPass, btnGaltaFenVerifyRefuse, flGaltaFenReply, rvGaltaFenReplyApk, etGaltaFenReplyApk, btnGaltaFenReplyApk, etGaltaFenReply, btnGaltaFenReplyImage, btnGaltaFenReplySend);
    }
    // getResourceName turns the failed id into a package:type/entry string, so the message names
    // the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
