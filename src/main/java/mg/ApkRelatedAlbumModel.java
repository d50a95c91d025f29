/*
 * Describes one album row in a RecyclerView list driven by Epoxy. Callers chain setInfo, setTime
 * and, optionally, setClickListener; an EpoxyController adds the model; Epoxy then builds an
 * RvItemApkRelatedAlbum view and binds the stored values onto it. Both setInfo and setTime must
 * run before addTo, which checks them through requiredFlags. Every setter calls onMutation so
 * Epoxy can catch changes made after the model is added. equals and hashCode drive Epoxy's diffing
 * and the checks made around each bind that the model has not changed.
 */
package mg;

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
import com.lantalin.ui.element.traditional.page.apk.related.RvItemApkRelatedAlbum;

import album.AlbumListItem;

import period.PeriodData;

import java.util.BitSet;

/**
 * 应用相关信息-专辑 Model
 */
public class ApkRelatedAlbumModel
    extends EpoxyModel<RvItemApkRelatedAlbum>
    implements GeneratedModel<RvItemApkRelatedAlbum> {
  /**
   * Bit 0 records that setInfo ran and bit 1 that setTime ran; addTo reads both to reject a model
   * that lacks either required value.
   */
  private final BitSet requiredFlags = new BitSet(3);
  private OnModelBoundListener<ApkRelatedAlbumModel, RvItemApkRelatedAlbum> onBindListener;
  private OnModelUnboundListener<ApkRelatedAlbumModel, RvItemApkRelatedAlbum> onUnbindListener;
  private OnModelVisibilityStateChangedListener<ApkRelatedAlbumModel, RvItemApkRelatedAlbum> onVisibilityChangedListener;
  @NonNull
  private AlbumListItem albumInfo;
  @NonNull
  private PeriodData periodData;
  @Nullable
  private View.OnClickListener clickListener = null;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemApkRelatedAlbum object, int position) {
    // Compares the model's current hashCode with the one recorded when it was added, so a setter
    // called after addTo fails here instead of silently showing stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ApkRelatedAlbumModel id(long id) {
    super.id(id);
    return this;
  }

  public ApkRelatedAlbumModel setDescription(@Nullable CharSequence description) {
    // The numeric id is derived from the text through Epoxy's CharSequence id overload, so equal
    // text always gives equal ids.
    super.id(description);
    return this;
  }

  public @NonNull AlbumListItem getInfo() {
    return albumInfo;
  }

  public ApkRelatedAlbumModel setInfo(@NonNull AlbumListItem info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // The flag is set and onMutation runs before the field is assigned, so if onMutation rejects a
    // late change the field keeps its old value.
    this.requiredFlags.set(0);
    onMutation();
    this.albumInfo = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float fromX, float fromY, int fromWidth, int fromHeight,
                 RvItemApkRelatedAlbum object) {
    super.onVisibilityChanged(fromX, fromY, fromWidth, fromHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int floatingPointFraction, RvItemApkRelatedAlbum object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, floatingPointFraction);
    }
    super.onVisibilityStateChanged(floatingPointFraction, object);
  }

  public ApkRelatedAlbumModel setTime(@NonNull PeriodData time) {
    if (time == null) {
      throw new IllegalArgumentException("time cannot be null");
    }
    this.requiredFlags.set(1);
    onMutation();
    this.periodData = time;
    return this;
  }

  @Override
  public void unbind(RvItemApkRelatedAlbum object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    // Clearing the listener means a recycled view cannot fire the click handler of a model it no
    // longer shows.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController diff) {
    super.addTo(diff);
    addWithDebugValidation(diff);
    // These checks run after the model is handed to the controller, so a model built without
    // setInfo or setTime throws IllegalStateException during the controller's build.
    if (!this.requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!this.requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for setTime");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // buildView creates the view in code, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int widthMode, int heightMode) {
    // Returning the whole width makes each row span every column when a grid layout is used.
    return width;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApkRelatedAlbumModel)) return false;
    if (!super.equals(o)) return false;
    ApkRelatedAlbumModel that = (ApkRelatedAlbumModel) o;
    // Listeners count only by presence. Two models with equal info and time but different non-null
    // click listeners are equal, so swapping one listener for another is not seen as a change.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if (albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null) return false;
    if (periodData != null ? !periodData.equals(that.periodData) : that.periodData != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (albumInfo != null ? albumInfo.hashCode() : 0);
    result = 31 * result + (periodData != null ? periodData.hashCode() : 0);
    // Matches equals: the listener adds 1 when present and 0 when null, never its own hash.
    result = 31 * result + (clickListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemApkRelatedAlbumModel_{"
        + "info_AlbumListItem=" + albumInfo
        + ", time_PeriodData=" + periodData
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemApkRelatedAlbum object) {
    super.bind(object);
    // A full bind pushes all three values; it is used for a new view and whenever the previous
    // model was of another class.
    object.setClick(clickListener);
    object.setInfo(albumInfo);
    object.setTime(periodData);
  }

  @Override
  public void bind(RvItemApkRelatedAlbum object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ApkRelatedAlbumModel)) {
      bind(object);
      return;
    }
    ApkRelatedAlbumModel that = (ApkRelatedAlbumModel) previousModel;
    super.bind(object);
    // Only values that differ from the previous model are pushed. For example, a null listener
    // replaced by a non-null one calls setClick, while two different non-null listeners skip it.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null) {
      object.setInfo(albumInfo);
    }
    if (periodData != null ? !periodData.equals(that.periodData) : that.periodData != null) {
      object.setTime(periodData);
    }
  }

  @Override
  public RvItemApkRelatedAlbum buildView(ViewGroup parent) {
    RvItemApkRelatedAlbum view = new RvItemApkRelatedAlbum(parent.getContext());
    // Width fills the parent and height wraps the content; MarginLayoutParams lets the parent
    // apply margins to the row.
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    );
    return view;
  }

  public ApkRelatedAlbumModel setClickListener(
      @Nullable OnModelClickListener<ApkRelatedAlbumModel, RvItemApkRelatedAlbum> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The wrapper adapts the model-aware listener into a plain View.OnClickListener the view can
      // hold.
      this.clickListener =
          new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemApkRelatedAlbum object, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    // This runs after the bind listener, so a listener that mutates the model during bind is
    // caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
