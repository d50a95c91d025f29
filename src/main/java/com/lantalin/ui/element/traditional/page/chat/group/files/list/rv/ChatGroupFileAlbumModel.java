/*
 * Epoxy model that builds an RvItemChatGroupFileAlbum in code and pushes album details, a search
 * item, period data, a delete flag and two click handlers onto it. Its setters are chained calls
 * that each run onMutation, and the three required setters also mark a bit in assignedFlags, which
 * addTo checks. handlePreBind and handlePostBind call validateStateHasNotChangedSinceAdded so that
 * changes made after adding, or during bind, are reported. equals and hashCode decide whether
 * Epoxy sees the model as changed, bind(view, previousModel) uses the same comparisons to push
 * only what differs, and unbind takes the click handlers off the recycled view.
 */
package com.lantalin.ui.element.traditional.page.chat.group.files.list.rv;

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

import period.PeriodData;

import java.util.BitSet;

/**
 * Binds an RvItemChatGroupFileAlbum view to albumInfo, info, period, showDelete and two click
 * handlers. The first three are required, and addTo rejects the model until each has been set.
 */
public class ChatGroupFileAlbumModel extends EpoxyModel<RvItemChatGroupFileAlbum>
    implements GeneratedModel<RvItemChatGroupFileAlbum> {
  /**
   * Lifecycle listeners count only by presence in equals and hashCode; when set, each is called
   * with this model from its matching hook (post-bind, unbind or visibility state change).
   */
  private OnModelBoundListener<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> boundListener;

  private OnModelUnboundListener<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> unboundListener;

  private OnModelVisibilityStateChangedListener<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> visibilityListener;

  private final BitSet assignedFlags = new BitSet(6);

  private @NonNull groupfile.GroupFileInfo.AlbumInfo albumInfo;

  private @NonNull docs.DocSearchItem info;

  private @NonNull PeriodData period;

  /**
   * Optional properties default to no delete control and no handlers, so bind pushes false and
   * null when they are never set.
   */
  private boolean showDelete = false;

  private @Nullable View.OnClickListener delClick = null;

  private @Nullable View.OnClickListener click = null;

  /**
   * Wraps the listener so a click on the view reaches it along with this model and the bound view;
   * a null argument clears the handler instead.
   */
  public ChatGroupFileAlbumModel setClick(
      @Nullable OnModelClickListener<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> clickListener) {
    // onMutation runs before the field changes, so a model already added to a controller is
    // rejected before its state moves.
    onMutation();
    if (clickListener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Same wrapping and null rule as setClick, for the delete control's handler.
   */
  public ChatGroupFileAlbumModel setDelClick(
      @Nullable OnModelClickListener<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.delClick = null;
    } else {
      this.delClick = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemChatGroupFileAlbum object, int position) {
    OnModelBoundListener<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> listener = this.boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that alters the model while binding is caught
    // here as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, RvItemChatGroupFileAlbum object, int position) {
    // Catches changes made after addTo but before Epoxy binds this model at the given position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChatGroupFileAlbumModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses Epoxy's CharSequence overload, which turns the text into the long id used for diffing.
   */
  public ChatGroupFileAlbumModel idText(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Null is rejected before the flag is set or onMutation runs, so a failed call leaves the model
   * as it was.
   */
  public ChatGroupFileAlbumModel info(@NonNull docs.DocSearchItem info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.info = info;
    return this;
  }

  public @NonNull docs.DocSearchItem getInfo() {
    return info;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemChatGroupFileAlbum object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemChatGroupFileAlbum object) {
    // The listener hears the new state before Epoxy's own handling in super runs.
    OnModelVisibilityStateChangedListener<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> listener = this.visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ChatGroupFileAlbumModel period(@NonNull PeriodData period) {
    if (period == null) {
      throw new IllegalArgumentException("period cannot be null");
    }
    assignedFlags.set(2);
    onMutation();
    this.period = period;
    return this;
  }

  /**
   * Not tracked in assignedFlags, so leaving it out is allowed and keeps false.
   */
  public ChatGroupFileAlbumModel showDelete(boolean showDelete) {
    onMutation();
    this.showDelete = showDelete;
    return this;
  }

  @Override
  public void unbind(RvItemChatGroupFileAlbum object) {
    super.unbind(object);
    OnModelUnboundListener<ChatGroupFileAlbumModel, RvItemChatGroupFileAlbum> listener = this.unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // Handlers are cleared after the unbound listener runs, so the recycled view stops calling
    // handlers that carry this model.
    object.setDelClick(null);
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController group) {
    // The model is added first and the required fields are checked afterwards, so a missing value
    // throws while the controller builds; checks go in bit order, so with nothing set the message
    // names setAlbumInfo.
    super.addTo(group);
    addWithDebugValidation(group);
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
  protected int getDefaultLayout() {
    // Throws because buildView creates the view in code, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since getDefaultLayout throws for this view.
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
    // super.equals compares the base model state, such as the id, before any of this class's
    // fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    ChatGroupFileAlbumModel that = (ChatGroupFileAlbumModel) o;
    // Handlers and listeners are compared only by null or non-null, so two models holding
    // different non-null handlers are equal and a fresh lambda alone does not count as a change.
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
    // Mirrors equals term by term; each step multiplies by 31, so a term's weight depends on how
    // many follow, for example toggling showDelete changes the result by 31 * 31 = 961, because
    // delClick and click come after it.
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
    // Base model details from super are appended after the closing brace.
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

  /**
   * Sets bit 0, the first one addTo checks.
   */
  public ChatGroupFileAlbumModel albumInfo(@NonNull groupfile.GroupFileInfo.AlbumInfo albumInfo) {
    if (albumInfo == null) {
      throw new IllegalArgumentException("albumInfo cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.albumInfo = albumInfo;
    return this;
  }

  public @NonNull groupfile.GroupFileInfo.AlbumInfo getAlbumInfo() {
    return albumInfo;
  }

  @Override
  public void bind(RvItemChatGroupFileAlbum object) {
    // Every property is pushed, null handlers included, so a recycled view is fully overwritten
    // from this model.
    super.bind(object);
    object.setAlbumInfo(albumInfo);
    object.setDelClick(delClick);
    object.setClick(click);
    object.setShowDelete(showDelete);
    object.setInfo(info);
    object.setPeriod(period);
  }

  /**
   * With a previous model of another class, the view gets a full bind(view). Otherwise super.bind(view) runs, and
   * then only fields that differ are pushed, using the same comparisons as equals.
   */
  @Override
  public void bind(RvItemChatGroupFileAlbum object, EpoxyModel model) {
    if (!(model instanceof ChatGroupFileAlbumModel)) {
      bind(object);
      return;
    }
    ChatGroupFileAlbumModel that = (ChatGroupFileAlbumModel) model;
    super.bind(object);
    if (albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null) {
      object.setAlbumInfo(albumInfo);
    }
    // Only presence is compared, so a handler swapped for another non-null one is not set again
    // here.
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
  public RvItemChatGroupFileAlbum buildView(ViewGroup parent) {
    // Full width and content height; MarginLayoutParams lets the parent apply margins to each row.
    RvItemChatGroupFileAlbum v = new RvItemChatGroupFileAlbum(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }
}
