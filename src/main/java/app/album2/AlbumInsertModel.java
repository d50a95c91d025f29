/*
 * Describes one full-width album insert row for an Epoxy list. Callers chain setters for an
 * AlbumInsertInfo, a hasInsert flag and two optional click listeners, then add the model to an
 * EpoxyController. addTo insists that info was set and records the model's hash, which is checked
 * again around binding, so setters must not run after adding. buildView creates the
 * RvItemAlbumInsert in code. bind copies the fields onto it, either fully or only where they
 * differ from the previous model, and unbind clears its click handlers.
 */
package app.album2;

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
import com.lantalin.ui.element.traditional.page.album.insert.RvItemAlbumInsert;

import album.AlbumInsertInfo;

import java.util.BitSet;

/**
 * Model for {@link com.lantalin.ui.element.traditional.page.album.insert.RvItemAlbumInsert}.
 */
public class AlbumInsertModel extends EpoxyModel<RvItemAlbumInsert>
    implements GeneratedModel<RvItemAlbumInsert> {

  /**
   * Bit 0 records that setInfo has run; addTo reads it to reject a model added without info.
   */
  private final BitSet assignedFlags = new BitSet(4);
  private @NonNull AlbumInsertInfo info;
  private boolean hasInsert = false;
  /**
   * Both handlers are stored already wrapped by the listener setters, and null means none. equals,
   * hashCode and the diffing bind look only at whether each one is present.
   */
  private @androidx.annotation.Nullable View.OnClickListener click = null;
  private @androidx.annotation.Nullable View.OnClickListener btnClick = null;

  private OnModelBoundListener<AlbumInsertModel, RvItemAlbumInsert> boundListener;
  private OnModelUnboundListener<AlbumInsertModel, RvItemAlbumInsert> unboundListener;
  private OnModelVisibilityStateChangedListener<AlbumInsertModel, RvItemAlbumInsert> visibilityStateListener;

  @Override
  public void handlePostBind(RvItemAlbumInsert object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemAlbumInsert object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public AlbumInsertModel setHasInsert(boolean hasInsert) {
    // onMutation comes first so Epoxy can reject the change once the model is in a controller. No
    // flag bit is set because hasInsert is optional and defaults to false.
    onMutation();
    this.hasInsert = hasInsert;
    return this;
  }

  @Override
  public AlbumInsertModel id(long id) {
    super.id(id);
    return this;
  }

  public AlbumInsertModel setIdString(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  public @NonNull AlbumInsertInfo getInfo() {
    return info;
  }

  public AlbumInsertModel setInfo(@NonNull AlbumInsertInfo info) {
    // Rejects null before touching any state, so a failed call leaves both the flag and the
    // current info unchanged.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float visibilityPercentHeight, float visibilityPercentWidth,
      int visibleWidth, int visibleHeight, RvItemAlbumInsert view) {
    super.onVisibilityChanged(visibilityPercentHeight, visibilityPercentWidth, visibleWidth, visibleHeight, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemAlbumInsert view) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void unbind(RvItemAlbumInsert object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clears both handlers so a recycled view cannot fire a listener left over from this model.
    object.setClick(null);
    object.setBtnClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // Bit 0 is set only by setInfo, so a model added without info fails here.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Claims every span, so in a 3-span grid this row takes all 3 and fills the width.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Zero leaves the view type to Epoxy, which then assigns one per model class.
    return 0;
  }

  /**
   * Drives Epoxy's diffing. Beyond the base checks, info and hasInsert must be equal, and each
   * listener must be present on both models or on neither, so swapping one non-null listener for
   * another is not a change.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AlbumInsertModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AlbumInsertModel that = (AlbumInsertModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (hasInsert != that.hasInsert) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals step for step so equal models hash alike; each listener adds 1 if present and
    // 0 if not.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    // slot that always contributes 0
    _result = 31 * _result + 0;
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    _result = 31 * _result + (hasInsert ? 1 : 0);
    _result = 31 * _result + (click != null ? 1 : 0);
    _result = 31 * _result + (btnClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemAlbumInsertModel_{"
        + "info_AlbumInsertInfo=" + info
        + ", hasInsert_Boolean=" + hasInsert
        + ", click_OnClickListener=" + click
        + ", btnClick_OnClickListener=" + btnClick
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemAlbumInsert object) {
    super.bind(object);
    object.setHasInsert(hasInsert);
    object.setClick(click);
    object.setInfo(info);
    object.setBtnClick(btnClick);
  }

  @Override
  public void bind(RvItemAlbumInsert object, EpoxyModel previousModel) {
    // With no previous model of this type there is nothing to diff against, so the full bind runs.
    if (!(previousModel instanceof AlbumInsertModel)) {
      bind(object);
      return;
    }
    AlbumInsertModel that = (AlbumInsertModel) previousModel;
    super.bind(object);
    // Each setter runs only on a change: hasInsert false before and true now calls
    // setHasInsert(true), while an equal info skips setInfo.
    if (hasInsert != that.hasInsert) {
      object.setHasInsert(hasInsert);
    }
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
  }

  /**
   * Wraps the model-aware listener so the view can take it as a plain View.OnClickListener; null
   * clears it.
   */
  public AlbumInsertModel setBtnClickListener(
      @androidx.annotation.Nullable OnModelClickListener<AlbumInsertModel, RvItemAlbumInsert> btnClick) {
    onMutation();
    if (btnClick == null) {
      this.btnClick = null;
    } else {
      this.btnClick = new WrappedEpoxyModelClickListener<>(btnClick);
    }
    return this;
  }

  @Override
  public RvItemAlbumInsert buildView(ViewGroup parent) {
    // Built in code with the parent's context: width matches the parent and height wraps content.
    RvItemAlbumInsert root = new RvItemAlbumInsert(parent.getContext());
    root.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return root;
  }

  public AlbumInsertModel setClickListener(
      @androidx.annotation.Nullable OnModelClickListener<AlbumInsertModel, RvItemAlbumInsert> click) {
    onMutation();
    if (click == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<>(click);
    }
    return this;
  }
}
