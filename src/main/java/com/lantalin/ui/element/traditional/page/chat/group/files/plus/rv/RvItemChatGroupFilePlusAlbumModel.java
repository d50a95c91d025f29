/*
 * Holds the data for one full-width list row that buildView creates in code as an
 * RvItemChatGroupFilePlusAlbum view: album info, period data, status and an optional button click
 * listener. Chained setters mark a bit in requiredBits as each required value arrives, and addTo
 * throws unless info, period and status have all been set. Binding copies the values onto the
 * view, or only the changed ones when a previous model of this class is given, and unbind removes
 * the click listener from the view.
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

import albuminfo.GroupFilePlusAlbumInfo;
import filestatus.GroupFilePlusStatus;
import period.PeriodData;

import java.util.BitSet;

/**
 * The second type parameter ties every bind, unbind and listener callback in this class to the
 * RvItemChatGroupFilePlusAlbum view.
 */
public class RvItemChatGroupFilePlusAlbumModel extends EpoxyModel<RvItemChatGroupFilePlusAlbum> implements GeneratedModel<RvItemChatGroupFilePlusAlbum> {
  /**
   * Epoxy invokes these three listeners from handlePostBind, unbind and onVisibilityStateChanged
   * when they are present; equals and hashCode only check whether each one is null.
   */
  private OnModelBoundListener<RvItemChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> onModelBoundListener;
  private OnModelUnboundListener<RvItemChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<RvItemChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> onVisibilityStateChangedListener;
  @NonNull
  private GroupFilePlusAlbumInfo info;
  @NonNull
  private PeriodData period;
  @Nullable
  private View.OnClickListener btnClick;
  @NonNull
  private GroupFilePlusStatus status;
  // Bit 0: info set, bit 1: period set, bit 3: status set.
  private final BitSet requiredBits = new BitSet(4);

  public RvItemChatGroupFilePlusAlbumModel() {
    super();
    this.btnClick = null;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemChatGroupFilePlusAlbum object, int position) {
    // Epoxy calls this before bind and compares the model's current state with the state recorded
    // when it was added, so a setter called in between makes this throw with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemChatGroupFilePlusAlbumModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses EpoxyModel.id(CharSequence), which derives the long row id from the text, so equal keys
   * give equal ids and let the diff match rows across updates.
   */
  public RvItemChatGroupFilePlusAlbumModel idKey(@Nullable CharSequence chatGroupFile) {
    super.id(chatGroupFile);
    return this;
  }

  public RvItemChatGroupFilePlusAlbumModel info(@NonNull GroupFilePlusAlbumInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // The bit is set before onMutation so the required check in addTo sees the value; the null
    // check above runs first, so a rejected call changes neither the bit nor the field.
    this.requiredBits.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @NonNull
  public GroupFilePlusAlbumInfo getInfo() {
    return this.info;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemChatGroupFilePlusAlbum object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemChatGroupFilePlusAlbum object) {
    OnModelVisibilityStateChangedListener<RvItemChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> l
        = onVisibilityStateChangedListener;
    if (l != null) {
      // The listener receives the new state first, and the base class handles it afterwards.
      l.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  public RvItemChatGroupFilePlusAlbumModel period(@NonNull PeriodData period) {
    if (period == null) {
      throw new IllegalArgumentException("period cannot be null");
    }
    this.requiredBits.set(1);
    onMutation();
    this.period = period;
    return this;
  }

  public RvItemChatGroupFilePlusAlbumModel status(@NonNull GroupFilePlusStatus status) {
    if (status == null) {
      throw new IllegalArgumentException("status cannot be null");
    }
    this.requiredBits.set(3);
    onMutation();
    this.status = status;
    return this;
  }

  @Override
  public void unbind(RvItemChatGroupFilePlusAlbum object) {
    super.unbind(object);
    OnModelUnboundListener<RvItemChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> l = onModelUnboundListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
    // Clearing the listener stops a recycled view from calling back into this model's handler.
    // Info, period and status stay on the view until the next bind overwrites them.
    object.setBtnClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // Each missing value raises an error naming its setter; a model given info and status but no
    // period fails on bit 1 with "A value is required for setPeriod".
    if (!this.requiredBits.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!this.requiredBits.get(1)) {
      throw new IllegalStateException("A value is required for setPeriod");
    }
    if (!this.requiredBits.get(3)) {
      throw new IllegalStateException("A value is required for setStatus");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Rows come from buildView, so a layout resource never exists and asking for one throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the row fill a grid's width; with 3 spans it takes all
    // 3.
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
    if (!(o instanceof RvItemChatGroupFilePlusAlbumModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemChatGroupFilePlusAlbumModel that = (RvItemChatGroupFilePlusAlbumModel) o;
    // Listeners and btnClick count only by presence, so two models that differ only in which click
    // handler they hold compare equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (period != null ? !period.equals(that.period) : that.period != null) {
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
    // Mirrors equals: a listener adds 1 if present and 0 if absent, while info, period and status
    // add their own hash codes.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (period != null ? period.hashCode() : 0);
    result = 31 * result + (btnClick != null ? 1 : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemChatGroupFilePlusAlbumModel_{" +
        "info_GroupFilePlusAlbumInfo=" + info +
        ", period_PeriodData=" + period +
        ", btnClick_OnClickListener=" + btnClick +
        ", status_GroupFilePlusStatus=" + status +
        "}" + super.toString();
  }

  @Override
  public void bind(RvItemChatGroupFilePlusAlbum object) {
    // Full bind, used for a new view or when the previous model is of another class; every value
    // is pushed, including a null btnClick.
    super.bind(object);
    object.setInfo(info);
    object.setPeriod(period);
    object.setBtnClick(btnClick);
    object.setStatus(status);
  }

  @Override
  public void bind(RvItemChatGroupFilePlusAlbum object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemChatGroupFilePlusAlbumModel)) {
      bind(object);
      return;
    }
    // Each value is set only when it differs from the previous model's, so unchanged info or
    // period cause no view update; btnClick is compared by presence, as in equals.
    RvItemChatGroupFilePlusAlbumModel that = (RvItemChatGroupFilePlusAlbumModel) previousModel;
    super.bind(object);
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if (period != null ? !period.equals(that.period) : that.period != null) {
      object.setPeriod(period);
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
    if (status != null ? !status.equals(that.status) : that.status != null) {
      object.setStatus(status);
    }
  }

  public RvItemChatGroupFilePlusAlbumModel btnClick(
      @Nullable OnModelClickListener<RvItemChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> clickListener) {
    // onMutation runs before the field changes, as in the other setters.
    onMutation();
    if (clickListener == null) {
      this.btnClick = null;
    } else {
      // Wrapping turns the model-aware OnModelClickListener into the plain View.OnClickListener
      // type that the field and the view use.
      this.btnClick = new WrappedEpoxyModelClickListener<RvItemChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum>(clickListener);
    }
    return this;
  }

  @Override
  public RvItemChatGroupFilePlusAlbum buildView(ViewGroup parent) {
    RvItemChatGroupFilePlusAlbum rvItemChatGroupFileAlbum = new RvItemChatGroupFilePlusAlbum(parent.getContext());
    // Width MATCH_PARENT and height WRAP_CONTENT make the row span the list and size to its
    // content.
    rvItemChatGroupFileAlbum.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return rvItemChatGroupFileAlbum;
  }

  @Override
  public void handlePostBind(RvItemChatGroupFilePlusAlbum object, int position) {
    OnModelBoundListener<RvItemChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> l = onModelBoundListener;
    if (l != null) {
      l.onModelBound(this, object, position);
    }
    // The bound listener runs before this check, so a listener that changes the model causes the
    // check to throw.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
