/*
 * Epoxy model that fills one RvItemBranoLio row from a LocalUploadItem, an ApkBtnStatus and an
 * optional progress click handler, with getters for the two required values. Setters store values
 * after calling onMutation. addTo enforces the required values, and the pre- and post-bind hooks
 * fail if the model changed after being added or during binding. The full bind pushes all three
 * values into the view, the two-argument bind pushes only those that differ from the previous
 * model, and unbind drops the click handler. Each row spans the full grid width.
 */
package uploadlist;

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
import com.lantalin.ui.element.traditional.page.upload.list.RvItemBranoLio;

import app.upload.LocalUploadItem;
import apkstatus.ApkBtnStatus;

import java.util.BitSet;

/**
 * Model for one RvItemBranoLio row. Bit 0 of setFlags marks apkInfo and bit 1 marks showStatus.
 * addTo throws unless both bits are set. The progress click is optional and has no bit.
 */
public class BranoLioModel extends EpoxyModel<RvItemBranoLio>
    implements GeneratedModel<RvItemBranoLio> {
  /**
   * Optional Epoxy lifecycle listeners. Only whether each one is present takes part in equals and
   * hashCode.
   */
  private OnModelBoundListener<BranoLioModel, RvItemBranoLio> bindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<BranoLioModel, RvItemBranoLio> unbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<BranoLioModel, RvItemBranoLio> visibilityListener_epoxyGeneratedModel;

  /**
   * Stays null until setApkInfo is called, and getApkInfo returns it as it is.
   */
  @NonNull
  private LocalUploadItem apkInfo$LocalUploadItem;

  /**
   * Stays null until setShowStatus is called, and getShowStatus returns it as it is.
   */
  @NonNull
  private ApkBtnStatus showStatus$ApkBtnStatus;

  /**
   * Wrapped handler given to the view at bind time. It is null by default.
   */
  @Nullable
  private View.OnClickListener progressClick$OnClickListener = null;

  /**
   * Stores the state for which setters were called.
   */
  private final BitSet setFlags = new BitSet(3);

  /**
   * Notifies the optional bind listener, then fails if the model's state changed during the bind.
   */
  @Override
  public void handlePostBind(RvItemBranoLio object, int position) {
    if (bindListener_epoxyGeneratedModel != null) {
      bindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Fails if the model's state differs from when it was added to the controller.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemBranoLio object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Sets a numeric id and returns this model so setter calls can be chained.
   */
  @Override
  public BranoLioModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * buildView creates the row in code, so no layout resource exists and this always throws.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Uses a text key as the id and returns this model for chaining.
   */
  public BranoLioModel idText(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, RvItemBranoLio object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  /**
   * Passes the state to the optional listener first and then to the base model.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemBranoLio object) {
    if (visibilityListener_epoxyGeneratedModel != null) {
      visibilityListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public BranoLioModel setProgressClick(
      @Nullable OnModelClickListener<BranoLioModel, RvItemBranoLio> progressClick) {
    // onMutation runs before the field is written, so Epoxy can reject the change before the
    // model's state differs.
    this.onMutation();
    if (progressClick == null) {
      this.progressClick$OnClickListener = null;
    } else {
      // Only whether this listener is present counts in equals, hashCode and bind(view, previousModel). Swapping one
      // non-null listener for another does not mark the model as changed.
      this.progressClick$OnClickListener = new WrappedEpoxyModelClickListener<>(progressClick);
    }
    return this;
  }

  /**
   * Returns null if setShowStatus was never called.
   */
  @NonNull
  public ApkBtnStatus getShowStatus() {
    return showStatus$ApkBtnStatus;
  }
  /**
   * A null argument throws before bit 1 is set. A later call only replaces the status.
   */
  public BranoLioModel setShowStatus(@NonNull ApkBtnStatus showStatus) {
    if (showStatus == null) {
      throw new IllegalArgumentException("showStatus cannot be null");
    }
    this.setFlags.set(1);
    onMutation();
    this.showStatus$ApkBtnStatus = showStatus;
    return this;
  }

  /**
   * Runs the base unbind and the optional listener, then removes the view's progress handler so a
   * recycled view holds none from this model.
   */
  @Override
  public void unbind(RvItemBranoLio object) {
    super.unbind(object);
    if (unbindListener_epoxyGeneratedModel != null) {
      unbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setProgressClick(null);
  }

  /**
   * Both checks run after the model has been handed to the controller. Example: a model that only
   * had setShowStatus called has bit 0 clear and fails with the setApkInfo message.
   */
  @Override
  public void addTo(EpoxyController modelBuilderHolder) {
    super.addTo(modelBuilderHolder);
    addWithDebugValidation(modelBuilderHolder);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setApkInfo");
    }
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for setShowStatus");
    }
  }

  @Override
  public int getSpanSize(int position, int totalSpanCount, int itemCount) {
    // position and itemCount are ignored. The row always fills the full span count.
    return totalSpanCount;
  }

  /**
   * Returns 0 instead of a layout id, because getDefaultLayout cannot supply one.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * The upload item and status are compared with equals. Listeners and the progress handler are
   * compared only by whether they are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BranoLioModel)) return false;
    if (!super.equals(o)) return false;
    BranoLioModel that = (BranoLioModel) o;
    if ((bindListener_epoxyGeneratedModel == null) != (that.bindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unbindListener_epoxyGeneratedModel == null) != (that.unbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityListener_epoxyGeneratedModel == null) != (that.visibilityListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (apkInfo$LocalUploadItem != null ? !apkInfo$LocalUploadItem.equals(that.apkInfo$LocalUploadItem) : that.apkInfo$LocalUploadItem != null) {
      return false;
    }
    if (showStatus$ApkBtnStatus != null ? !showStatus$ApkBtnStatus.equals(that.showStatus$ApkBtnStatus) : that.showStatus$ApkBtnStatus != null) {
      return false;
    }
    if ((progressClick$OnClickListener == null) != (that.progressClick$OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each listener adds 1 when present. Example: a model with a bind listener and one without
   * otherwise equal fields differ only in that slot.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (apkInfo$LocalUploadItem != null ? apkInfo$LocalUploadItem.hashCode() : 0);
    result = 31 * result + (showStatus$ApkBtnStatus != null ? showStatus$ApkBtnStatus.hashCode() : 0);
    result = 31 * result + (progressClick$OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Debug text listing the bound values, followed by the base model's own text.
   */
  @Override
  public String toString() {
    return "RvItemBranoLioModel_{"
        + "apkInfo_LocalUploadItem=" + apkInfo$LocalUploadItem
        + ", showStatus_ApkBtnStatus=" + showStatus$ApkBtnStatus
        + ", progressClick_OnClickListener=" + progressClick$OnClickListener
        + "}"
        + super.toString();
  }

  /**
   * Returns null if setApkInfo was never called.
   */
  @NonNull
  public LocalUploadItem getApkInfo() {
    return apkInfo$LocalUploadItem;
  }
  /**
   * A null argument throws before bit 0 is set, so a failed call leaves the model unchanged.
   */
  public BranoLioModel setApkInfo(@NonNull LocalUploadItem apkInfo) {
    if (apkInfo == null) {
      throw new IllegalArgumentException("apkInfo cannot be null");
    }
    this.setFlags.set(0);
    onMutation();
    this.apkInfo$LocalUploadItem = apkInfo;
    return this;
  }

  /**
   * Pushes all three values into the view. A null progressClick removes any handler the view
   * holds.
   */
  @Override
  public void bind(RvItemBranoLio object) {
    super.bind(object);
    object.setApkInfo(apkInfo$LocalUploadItem);
    object.setShowStatus(showStatus$ApkBtnStatus);
    object.setProgressClick(progressClick$OnClickListener);
  }

  /**
   * If the previous model is of another type, this falls back to the full bind. Otherwise each
   * value is set only when it differs from the previous model's value.
   */
  @Override
  public void bind(RvItemBranoLio object, EpoxyModel previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof BranoLioModel)) {
      bind(object);
      return;
    }
    BranoLioModel that = (BranoLioModel) previouslyBoundModel;
    super.bind(object);
    // Relies on LocalUploadItem.equals. If that reports two items as equal, the view keeps the
    // item it already shows.
    if (apkInfo$LocalUploadItem != null ? !apkInfo$LocalUploadItem.equals(that.apkInfo$LocalUploadItem) : that.apkInfo$LocalUploadItem != null) {
      object.setApkInfo(apkInfo$LocalUploadItem);
    }
    if (showStatus$ApkBtnStatus != null ? !showStatus$ApkBtnStatus.equals(that.showStatus$ApkBtnStatus) : that.showStatus$ApkBtnStatus != null) {
      object.setShowStatus(showStatus$ApkBtnStatus);
    }
    // Set again only when presence changes, for example from non-null to null. Between two
    // non-null handlers, the view keeps its earlier one.
    if ((progressClick$OnClickListener == null) != (that.progressClick$OnClickListener == null)) {
      object.setProgressClick(progressClick$OnClickListener);
    }
  }

  /**
   * Creates the row from the parent's context, with full width and a height that wraps its
   * content.
   */
  @Override
  public RvItemBranoLio buildView(ViewGroup parent) {
    RvItemBranoLio result = new RvItemBranoLio(parent.getContext());
    result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return result;
  }

}
