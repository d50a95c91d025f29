package com.lantalin.ui.element.traditional.page.chat.group.files.list.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.u_2;

import period.PeriodData;

import java.util.BitSet;

/**
 * Binds an RvItemChatGroupFileAlbum view to albumInfo, info, period, showDelete and two click
 * handlers. The first three are required, and Q0 rejects the model until each has been set.
 */
public class ChatGroupFileAlbumModel extends o_2<RvItemChatGroupFileAlbum>
    implements u_2<RvItemChatGroupFileAlbum> {
  private j0_2<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> boundListener;

  private n0_2<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> unboundListener;

  private o0_2<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> visibilityListener;

  /**
   * Bits 0, 1 and 2 record that albumInfo, info and period were set, and only those bits are ever
   * read. The size 6 is just an initial capacity.
   */
  private final BitSet assignedFlags = new BitSet(6);

  private @NonNull groupfile.GroupFileInfo.AlbumInfo albumInfo;

  private @NonNull docs.DocSearchItem info;

  private @NonNull PeriodData period;

  private boolean showDelete = false;

  private @Nullable View.OnClickListener delClick = null;

  private @Nullable View.OnClickListener click = null;

  /**
   * Passing null clears the handler, and equals then sees this model as having no click handler.
   */
  public ChatGroupFileAlbumModel setClick(
      @Nullable l0_2<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> clickListener) {
    l1();
    if (clickListener == null) {
      this.click = null;
    } else {
      this.click = new u0_2<>(clickListener);
    }
    return this;
  }

  public ChatGroupFileAlbumModel setDelClick(
      @Nullable l0_2<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> clickListener) {
    l1();
    if (clickListener == null) {
      this.delClick = null;
    } else {
      this.delClick = new u0_2<>(clickListener);
    }
    return this;
  }

  @Override
  public void s(RvItemChatGroupFileAlbum object, int position) {
    j0_2<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> listener = this.boundListener;
    if (listener != null) {
      listener.a(this, object, position);
    }
    u1("The model was changed during the bind call.", position);
  }

  @Override
  public void K0(EpoxyViewHolder epoxyHolder, RvItemChatGroupFileAlbum object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChatGroupFileAlbumModel d1(long id) {
    super.d1(id);
    return this;
  }

  public ChatGroupFileAlbumModel idText(@Nullable CharSequence id) {
    super.e1(id);
    return this;
  }

  /**
   * Null is rejected before the flag is set, so a failed call never counts as assigned.
   */
  public ChatGroupFileAlbumModel info(@NonNull docs.DocSearchItem info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(1);
    l1();
    this.info = info;
    return this;
  }

  /**
   * Returns null until info(...) has been called, despite the annotation.
   */
  public @NonNull docs.DocSearchItem getInfo() {
    return info;
  }

  @Override
  public void o1(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemChatGroupFileAlbum object) {
    super.o1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void p1(int visibilityState, RvItemChatGroupFileAlbum object) {
    o0_2<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> listener = this.visibilityListener;
    if (listener != null) {
      listener.a(this, object, visibilityState);
    }
    super.p1(visibilityState, object);
  }

  public ChatGroupFileAlbumModel period(@NonNull PeriodData period) {
    if (period == null) {
      throw new IllegalArgumentException("period cannot be null");
    }
    assignedFlags.set(2);
    l1();
    this.period = period;
    return this;
  }

  /**
   * Optional: it has no assignment flag and defaults to false.
   */
  public ChatGroupFileAlbumModel showDelete(boolean showDelete) {
    l1();
    this.showDelete = showDelete;
    return this;
  }

  @Override
  public void t1(RvItemChatGroupFileAlbum object) {
    super.t1(object);
    n0_2<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> listener = this.unboundListener;
    if (listener != null) {
      listener.a(this, object);
    }
    // Runs after the unbind listener, so a recycled view keeps no click handler from this model.
    object.setDelClick(null);
    object.setClick(null);
  }

  /**
   * Checks albumInfo, info and period in that order and throws IllegalStateException for the first
   * one that was never set.
   */
  @Override
  public void Q0(m_2 group) {
    super.Q0(group);
    R0(group);
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setAlbumInfo");
    }
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setPeriod");
    }
  }

  @LayoutRes
  @Override
  protected int W0() {
    // The view is built in code by V0, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int a1() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChatGroupFileAlbumModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChatGroupFileAlbumModel that = (ChatGroupFileAlbumModel) o;
    // Listeners count only by presence. Two models holding different non-null listeners are still
    // equal here, and the same holds for delClick and click below.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (period != null ? !period.equals(that.period) : that.period != null) {
      return false;
    }
    if (showDelete != that.showDelete) {
      return false;
    }
    if ((delClick == null) != (that.delClick == null)) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must cover the same fields as equals in a fixed order. Listeners and handlers add only 1 or
    // 0.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot that is always hashed as 0
    result = 31 * result + 0;
    result = 31 * result + (albumInfo != null ? albumInfo.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (period != null ? period.hashCode() : 0);
    result = 31 * result + (showDelete ? 1 : 0);
    result = 31 * result + (delClick != null ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemChatGroupFileAlbumModel_{"
        + "albumInfo_Album=" + albumInfo
        + ", info_GroupFileListItem=" + info
        + ", period_PeriodData=" + period
        + ", showDelete_Boolean=" + showDelete
        + ", delClick_OnClickListener=" + delClick
        + ", click_OnClickListener=" + click
        + "}"
        + super.toString();
  }

  public ChatGroupFileAlbumModel albumInfo(@NonNull groupfile.GroupFileInfo.AlbumInfo albumInfo) {
    if (albumInfo == null) {
      throw new IllegalArgumentException("albumInfo cannot be null");
    }
    assignedFlags.set(0);
    l1();
    this.albumInfo = albumInfo;
    return this;
  }

  public @NonNull groupfile.GroupFileInfo.AlbumInfo getAlbumInfo() {
    return albumInfo;
  }

  @Override
  public void S0(RvItemChatGroupFileAlbum object) {
    super.S0(object);
    object.setAlbumInfo(albumInfo);
    object.setDelClick(delClick);
    object.setClick(click);
    object.setShowDelete(showDelete);
    object.setInfo(info);
    object.setPeriod(period);
  }

  /**
   * With a previous model of another class, the view gets a full S0. Otherwise super.S0 runs, and
   * then only fields that differ are pushed, using the same comparisons as equals.
   */
  @Override
  public void T0(RvItemChatGroupFileAlbum object, o_2 model) {
    if (!(model instanceof ChatGroupFileAlbumModel)) {
      S0(object);
      return;
    }
    ChatGroupFileAlbumModel that = (ChatGroupFileAlbumModel) model;
    super.S0(object);
    if (albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null) {
      object.setAlbumInfo(albumInfo);
    }
    // Handlers are compared by presence, so a handler is re-set only when it goes from absent to
    // present or back.
    if ((delClick == null) != (that.delClick == null)) {
      object.setDelClick(delClick);
    }
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (showDelete != that.showDelete) {
      object.setShowDelete(showDelete);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if (period != null ? !period.equals(that.period) : that.period != null) {
      object.setPeriod(period);
    }
  }

  @Override
  public RvItemChatGroupFileAlbum V0(ViewGroup parent) {
    RvItemChatGroupFileAlbum v = new RvItemChatGroupFileAlbum(parent.getContext());
    // Full width, with height taken from the content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }
}
