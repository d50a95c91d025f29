/*
 * Describes one media row in an Epoxy-driven RecyclerView list. setInfo supplies the required
 * ApkMediaInfo, and setUrlClick and setUrlLongClick optionally attach tap and long-press handlers.
 * An EpoxyController adds the model, after which Epoxy builds an RvItemApkRelatedMedia view and
 * binds the info and both handlers onto it. addTo refuses a model whose setInfo never ran. Each
 * setter calls onMutation, and equals and hashCode weigh the listeners only by presence. Together
 * they drive Epoxy's diffing and the checks around each bind that the model did not change after
 * being added.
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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.data.entity.detail.apk.ApkMediaInfo;
import com.lantalin.ui.element.traditional.page.apk.related.RvItemApkRelatedMedia;

import java.util.BitSet;

/**
 * 应用相关信息-媒体 Model
 */
public class ApkRelatedMediaModel
    extends EpoxyModel<RvItemApkRelatedMedia>
    implements GeneratedModel<RvItemApkRelatedMedia> {
  /**
   * Only bit 0 is read; it marks that setInfo has run, and addTo throws while it is clear.
   */
  private final BitSet requiredFlags = new BitSet(3);
  private OnModelBoundListener<ApkRelatedMediaModel, RvItemApkRelatedMedia> onBindListener;
  private OnModelUnboundListener<ApkRelatedMediaModel, RvItemApkRelatedMedia> onUnbindListener;
  private OnModelVisibilityStateChangedListener<ApkRelatedMediaModel, RvItemApkRelatedMedia> onVisibilityChangedListener;
  @NonNull
  private ApkMediaInfo mediaInfo;
  @Nullable
  private View.OnClickListener urlClickListener = null;
  @Nullable
  private View.OnLongClickListener urlLongClickListener = null;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemApkRelatedMedia object, int position) {
    // Fails if the model's hashCode differs from the one recorded at add time, which means a
    // setter was called after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ApkRelatedMediaModel id(long id) {
    super.id(id);
    return this;
  }

  public ApkRelatedMediaModel setDescription(@Nullable CharSequence description) {
    // The id comes from the text through Epoxy's CharSequence id overload, so equal text yields
    // equal ids.
    super.id(description);
    return this;
  }

  public @NonNull ApkMediaInfo getInfo() {
    return mediaInfo;
  }

  public ApkRelatedMediaModel setInfo(@NonNull ApkMediaInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // The flag and onMutation come before the assignment, so a change rejected by onMutation
    // leaves mediaInfo as it was.
    this.requiredFlags.set(0);
    onMutation();
    this.mediaInfo = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float fromX, float fromY, int fromWidth, int fromHeight,
                 RvItemApkRelatedMedia object) {
    super.onVisibilityChanged(fromX, fromY, fromWidth, fromHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int floatingPointFraction, RvItemApkRelatedMedia object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, floatingPointFraction);
    }
    super.onVisibilityStateChanged(floatingPointFraction, object);
  }

  @Override
  public void unbind(RvItemApkRelatedMedia object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    // Both handlers are cleared so a recycled view keeps neither of this model's listeners.
    object.setUrlClick(null);
    object.setUrlLongClick(null);
  }

  public ApkRelatedMediaModel setUrlClick(
      @Nullable OnModelClickListener<ApkRelatedMediaModel, RvItemApkRelatedMedia> urlClick) {
    onMutation();
    if (urlClick == null) {
      this.urlClickListener = null;
    } else {
      // The wrapper turns the model-aware listener into a View.OnClickListener.
      this.urlClickListener =
          new WrappedEpoxyModelClickListener<>(urlClick);
    }
    return this;
  }

  public ApkRelatedMediaModel setUrlLongClick(
      @Nullable OnModelLongClickListener<ApkRelatedMediaModel, RvItemApkRelatedMedia> urlLongClick) {
    onMutation();
    if (urlLongClick == null) {
      this.urlLongClickListener = null;
    } else {
      // The same wrapper class serves the long-press case, adapting the model-aware listener into
      // a View.OnLongClickListener.
      this.urlLongClickListener =
          new WrappedEpoxyModelClickListener<>(urlLongClick);
    }
    return this;
  }

  @Override
  public void addTo(EpoxyController diff) {
    super.addTo(diff);
    addWithDebugValidation(diff);
    // Only the info is required; either listener may stay null. The check runs after the model is
    // handed to the controller.
    if (!this.requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is built in code by buildView, so no layout resource exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int widthMode, int heightMode) {
    // Spanning the full width gives each row every column of a grid.
    return width;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApkRelatedMediaModel)) return false;
    if (!super.equals(o)) return false;
    ApkRelatedMediaModel that = (ApkRelatedMediaModel) o;
    // Listeners are compared only by null-ness. Two models with equal mediaInfo and two different
    // non-null tap handlers count as equal.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if (mediaInfo != null ? !mediaInfo.equals(that.mediaInfo) : that.mediaInfo != null) return false;
    if ((urlClickListener == null) != (that.urlClickListener == null)) return false;
    if ((urlLongClickListener == null) != (that.urlLongClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (mediaInfo != null ? mediaInfo.hashCode() : 0);
    // Each listener adds 1 when present and 0 when absent, matching the presence-only test in
    // equals.
    result = 31 * result + (urlClickListener != null ? 1 : 0);
    result = 31 * result + (urlLongClickListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemApkRelatedMediaModel_{"
        + "info_ApkMediaInfo=" + mediaInfo
        + ", urlClick_OnClickListener=" + urlClickListener
        + ", urlLongClick_OnLongClickListener=" + urlLongClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemApkRelatedMedia object) {
    super.bind(object);
    // A full bind sets the long-press handler, then the info, then the tap handler.
    object.setUrlLongClick(urlLongClickListener);
    object.setInfo(mediaInfo);
    object.setUrlClick(urlClickListener);
  }

  @Override
  public void bind(RvItemApkRelatedMedia object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ApkRelatedMediaModel)) {
      bind(object);
      return;
    }
    ApkRelatedMediaModel that = (ApkRelatedMediaModel) previousModel;
    super.bind(object);
    // Each value is reset only when it differs from the previous model. For example, going from a
    // null long-press handler to a non-null one calls setUrlLongClick, but replacing one non-null
    // handler with another does not.
    if ((urlLongClickListener == null) != (that.urlLongClickListener == null)) {
      object.setUrlLongClick(urlLongClickListener);
    }
    if (mediaInfo != null ? !mediaInfo.equals(that.mediaInfo) : that.mediaInfo != null) {
      object.setInfo(mediaInfo);
    }
    if ((urlClickListener == null) != (that.urlClickListener == null)) {
      object.setUrlClick(urlClickListener);
    }
  }

  @Override
  public RvItemApkRelatedMedia buildView(ViewGroup parent) {
    RvItemApkRelatedMedia view = new RvItemApkRelatedMedia(parent.getContext());
    // The row fills the parent's width and wraps its content's height; margin params let margins
    // apply.
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    );
    return view;
  }

  @Override
  public void handlePostBind(RvItemApkRelatedMedia object, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    // Runs after the bind listener, so a mutation made by that listener during bind is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
