/*
 * Describes one item of a list for the Epoxy library that shows a SimpleApkInfo2 and may carry a
 * click listener, spanning the full row of a grid. Callers must set info before addTo, which
 * throws otherwise; setClick wraps a model-level listener for the view. bind copies the click
 * listener and info into a content-sized RvItemSquareFindBbs view built in code. The diffing bind
 * pushes only fields that differ from the previous model, and unbind takes the click listener off
 * the view again. Equality and hashing cover info and the presence of each listener, which the
 * library uses for rebind decisions and for checking that the model was not changed after being
 * added.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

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
import com.lantalin.data.entity.apk.simple.SimpleApkInfo2;

import java.util.BitSet;

/**
 * Epoxy model for {@link RvItemSquareFindBbs}.
 */
@SuppressWarnings("unchecked")
public class SquareFindBbsModel extends com.airbnb.epoxy.EpoxyModel<RvItemSquareFindBbs> implements GeneratedModel<RvItemSquareFindBbs> {

  // Bit 0 records that info was set.
  private final BitSet setFlags = new BitSet(2);
  /**
   * Called from handlePostBind after each bind with this model, the view and the position.
   */
  private OnModelBoundListener<SquareFindBbsModel, RvItemSquareFindBbs> boundListener;
  /**
   * Called from unbind before the view's click listener is cleared.
   */
  private OnModelUnboundListener<SquareFindBbsModel, RvItemSquareFindBbs> unboundListener;
  /**
   * Notified in onVisibilityStateChanged before the base class handles the new state.
   */
  private OnModelVisibilityStateChangedListener<SquareFindBbsModel, RvItemSquareFindBbs> visibilityChangedListener;
  @NonNull
  private SimpleApkInfo2 info;
  /**
   * Holds the wrapped listener from setClick, or null when none is set.
   */
  @Nullable
  private android.view.View.OnClickListener click = null;

  @Override
  public SquareFindBbsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SquareFindBbsModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @NonNull
  public SimpleApkInfo2 getInfo() {
    return info;
  }

  /**
   * Throws on null before touching any state, so bit 0, which addTo requires, is set only by a
   * real value.
   */
  public SquareFindBbsModel setInfo(@NonNull SimpleApkInfo2 info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.setFlags.set(0);
    this.onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemSquareFindBbs object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSquareFindBbs object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemSquareFindBbs object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Removes the click listener so a view that is later reused does not keep this model's
    // handler.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the add, so a model without info throws here rather than binding a null info.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view always comes from buildView, so this layout-resource path must not be reached.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span of the grid row, e.g. 4 of 4, even though the view itself wraps its width.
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
    if (!(o instanceof SquareFindBbsModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SquareFindBbsModel that = (SquareFindBbsModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    // Only the presence of a click listener counts, so two models with different non-null
    // listeners still compare equal.
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    // Mirrors equals by adding 1 or 0 for the click listener rather than hashing the listener
    // itself.
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareFindBbsModel_{"
        + "info_SimpleApkInfo2=" + info
        + ", click_OnClickListener=" + click
        + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSquareFindBbs object) {
    super.bind(object);
    // A full bind always pushes both the listener, possibly null, and the info.
    object.setClick(click);
    object.setInfo(info);
  }

  @Override
  public void bind(RvItemSquareFindBbs object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to diff against, so fall back to the full
    // bind.
    if (!(previousModel instanceof SquareFindBbsModel)) {
      bind(object);
      return;
    }
    SquareFindBbsModel that = (SquareFindBbsModel) previousModel;
    super.bind(object);
    // A listener is pushed only when it appears or disappears; replacing one non-null listener
    // with another leaves the view's old listener in place.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    // info is pushed only when it differs from the previous model's, as judged by
    // SimpleApkInfo2.equals.
    if ((info != null) ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemSquareFindBbs buildView(ViewGroup parent) {
    RvItemSquareFindBbs v = new RvItemSquareFindBbs(parent.getContext());
    // Unlike the other square items, the width wraps the content as well as the height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * The wrapper adapts the model-level listener into the plain View.OnClickListener the view
   * accepts; null clears it.
   */
  public SquareFindBbsModel setClick(@Nullable OnModelClickListener<SquareFindBbsModel, RvItemSquareFindBbs> listener) {
    onMutation();
    if (listener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemSquareFindBbs view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    // Runs after the bound listener, so a listener that changes the model is caught by this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSquareFindBbs view, int position) {
    // Compares the state recorded in addTo with the current one before bind runs.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
