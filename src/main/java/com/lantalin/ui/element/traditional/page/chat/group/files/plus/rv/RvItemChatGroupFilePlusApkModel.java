/*
 * Holds the data for one full-width row that buildView creates in code as an
 * RvItemChatGroupFilePlusApk view, showing either a GroupFilePlusLocalInfo or a SimpleApkInfo6
 * together with a status and an optional button click. The two info setters clear each other's
 * field and bit, so the last one called wins, and addTo requires a status plus one info source.
 * Binding passes the view whichever source is set, choosing by bit 0, and with a previous model of
 * this class it pushes only what changed.
 */
package com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.data.entity.apk.simple.SimpleApkInfo6;

import filestatus.GroupFilePlusStatus;
import group.file.GroupFilePlusLocalInfo;

import java.util.BitSet;

public class RvItemChatGroupFilePlusApkModel extends EpoxyModel<RvItemChatGroupFilePlusApk> implements GeneratedModel<RvItemChatGroupFilePlusApk> {
  /**
   * Epoxy invokes these three listeners from handlePostBind, unbind and onVisibilityStateChanged
   * when they are present; equals and hashCode check only whether each is null.
   */
  private OnModelBoundListener<RvItemChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> onModelBoundListener;
  private OnModelUnboundListener<RvItemChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<RvItemChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> onVisibilityStateChangedListener;
  @NonNull
  private GroupFilePlusLocalInfo localInfo;
  @NonNull
  private SimpleApkInfo6 apkInfo;
  @Nullable
  private View.OnClickListener btnClick;
  @NonNull
  private GroupFilePlusStatus status;
  // Bit 0: local info set, bit 1: apk info set (mutually exclusive), bit 3: status set.
  private final BitSet requiredBits = new BitSet(4);

  public RvItemChatGroupFilePlusApkModel() {
    super();
    this.btnClick = null;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemChatGroupFilePlusApk object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemChatGroupFilePlusApkModel id(long id) {
    super.id(id);
    return this;
  }

  public RvItemChatGroupFilePlusApkModel idKey(@Nullable CharSequence chatGroupFile) {
    super.id(chatGroupFile);
    return this;
  }

  /**
   * After localInfo(x) then apkInfo(y), bit 0 is clear, bit 1 is set and localInfo is null, so
   * bind passes y to the view.
   */
  public RvItemChatGroupFilePlusApkModel apkInfo(@NonNull SimpleApkInfo6 info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredBits.set(1);
    // Clearing the other source happens before onMutation and before the new value is stored, so
    // the two fields are never both set after a call returns.
    this.requiredBits.clear(0);
    this.localInfo = null;
    onMutation();
    this.apkInfo = info;
    return this;
  }

  /**
   * Mirrors apkInfo: it sets bit 0, clears bit 1 and drops apkInfo, so a later apkInfo call would
   * undo this in the same way.
   */
  public RvItemChatGroupFilePlusApkModel localInfo(@NonNull GroupFilePlusLocalInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredBits.set(0);
    this.requiredBits.clear(1);
    this.apkInfo = null;
    onMutation();
    this.localInfo = info;
    return this;
  }

  /**
   * Returns null once apkInfo was the last info setter called, or before either info setter has
   * run.
   */
  @NonNull
  public GroupFilePlusLocalInfo getLocalInfo() {
    return this.localInfo;
  }

  /**
   * Returns null once localInfo was the last info setter called, or before either info setter has
   * run.
   */
  @NonNull
  public SimpleApkInfo6 getApkInfo() {
    return this.apkInfo;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemChatGroupFilePlusApk object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemChatGroupFilePlusApk object) {
    OnModelVisibilityStateChangedListener<RvItemChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> l
        = onVisibilityStateChangedListener;
    if (l != null) {
      l.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  public RvItemChatGroupFilePlusApkModel status(@NonNull GroupFilePlusStatus status) {
    if (status == null) {
      throw new IllegalArgumentException("status cannot be null");
    }
    this.requiredBits.set(3);
    onMutation();
    this.status = status;
    return this;
  }

  /**
   * Returns null until status has been called.
   */
  @NonNull
  public GroupFilePlusStatus getStatus() {
    return this.status;
  }

  @Override
  public void unbind(RvItemChatGroupFilePlusApk object) {
    super.unbind(object);
    OnModelUnboundListener<RvItemChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> l = onModelUnboundListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
    // Only the click listener is cleared; info and status remain on the view until the next bind
    // replaces them.
    object.setBtnClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // Status is checked first. For info, either bit is enough: bits {1, 3} pass, while bit 3 alone
    // fails with "A value is required for info".
    if (!this.requiredBits.get(3)) {
      throw new IllegalStateException("A value is required for setStatus");
    }
    if (!(this.requiredBits.get(0)||this.requiredBits.get(1))) {
      throw new IllegalStateException("A value is required for info");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemChatGroupFilePlusApkModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemChatGroupFilePlusApkModel that = (RvItemChatGroupFilePlusApkModel) o;
    // Both info fields take part, so a model holding localInfo equals another only if that one
    // holds an equal localInfo and also a null apkInfo.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (localInfo != null ? !localInfo.equals(that.localInfo) : that.localInfo != null) {
      return false;
    }
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
      return false;
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      return false;
    }
    if (status != null ? !status.equals(that.status) : that.status != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (localInfo != null ? localInfo.hashCode() : 0);
    result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
    result = 31 * result + (btnClick != null ? 1 : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Both info fields are printed, and the source that is not in use shows as null.
    return "RvItemChatGroupFilePlusApkModel_{" +
        "info_GroupFilePlusLocalInfo=" + localInfo +
        ", info_SimpleApkInfo6=" + apkInfo +
        ", btnClick_OnClickListener=" + btnClick +
        ", status_GroupFilePlusStatus=" + status +
        "}" + super.toString();
  }

  @Override
  public void bind(RvItemChatGroupFilePlusApk object) {
    super.bind(object);
    object.setBtnClick(btnClick);
    object.setStatus(status);
    if (requiredBits.get(0)) {
      object.setInfo(localInfo);
    } else {
      object.setInfo(apkInfo);
    }
  }

  @Override
  public void bind(RvItemChatGroupFilePlusApk object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemChatGroupFilePlusApkModel)) {
      bind(object);
      return;
    }
    RvItemChatGroupFilePlusApkModel that = (RvItemChatGroupFilePlusApkModel) previousModel;
    // btnClick and status are handled before info because each info branch can return early when
    // the info is unchanged; steps placed after those branches would be skipped.
    super.bind(object);
    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
    if (status != null ? !status.equals(that.status) : that.status != null) {
      object.setStatus(status);
    }
    // Info is pushed whenever the previous model used the other source or held a different value.
    // For example, if the previous model had localInfo and this one has apkInfo, bit 1 is set but
    // the previous model's is not, so setInfo runs with no comparison. If neither bit is set,
    // nothing is pushed.
    if (requiredBits.get(0)) {
      if (that.requiredBits.get(0)) {
        if (localInfo != null ? localInfo.equals(that.localInfo) : that.localInfo == null) return ;
      }
      object.setInfo(localInfo);
    } else if (requiredBits.get(1)) {
      if (that.requiredBits.get(1)) {
        if (apkInfo != null ? apkInfo.equals(that.apkInfo) : that.apkInfo == null) return ;
      }
      object.setInfo(apkInfo);
    }
  }

  public RvItemChatGroupFilePlusApkModel btnClick(
      @Nullable OnModelClickListener<RvItemChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> clickListener) {
    // onMutation runs before the field changes; a null argument clears the handler instead of
    // wrapping it.
    onMutation();
    if (clickListener == null) {
      this.btnClick = null;
    } else {
      this.btnClick = new WrappedEpoxyModelClickListener<RvItemChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk>(clickListener);
    }
    return this;
  }

  @Override
  public RvItemChatGroupFilePlusApk buildView(ViewGroup parent) {
    RvItemChatGroupFilePlusApk rvItemChatGroupFileApk = new RvItemChatGroupFilePlusApk(parent.getContext());
    // Width MATCH_PARENT and height WRAP_CONTENT make the row span the list and size to its
    // content.
    rvItemChatGroupFileApk.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return rvItemChatGroupFileApk;
  }

  @Override
  public void handlePostBind(RvItemChatGroupFilePlusApk object, int position) {
    OnModelBoundListener<RvItemChatGroupFilePlusApkModel, RvItemChatGroupFilePlusApk> l = onModelBoundListener;
    if (l != null) {
      l.onModelBound(this, object, position);
    }
    // The bound listener runs first, so if it changes the model this check throws.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
