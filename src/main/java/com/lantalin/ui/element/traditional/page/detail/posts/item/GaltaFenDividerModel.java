/*
 * Describes a full-width divider row for an Epoxy-driven list that carries no data of its own. It
 * builds an RvItemGaltaFenDivider in code, and binding runs only the base class logic. Equality
 * and hashCode add to the base class state only whether each listener is set. As in the other item
 * models here, addTo records state for the pre- and post-bind checks, and the visibility and
 * unbind hooks notify a listener when one is set.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A [EpoxyModel] representing a [View] that can be added to [EpoxyController]s.
 */
public class GaltaFenDividerModel extends EpoxyModel<RvItemGaltaFenDivider> implements GeneratedModel<RvItemGaltaFenDivider> {
  private OnModelBoundListener<GaltaFenDividerModel, RvItemGaltaFenDivider> boundListener;

  private OnModelUnboundListener<GaltaFenDividerModel, RvItemGaltaFenDivider> unboundListener;

  private OnModelVisibilityStateChangedListener<GaltaFenDividerModel, RvItemGaltaFenDivider> visibilityChangedListener;

  @Override
  public GaltaFenDividerModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * With no data fields of its own, this key, like the rest of the base state, decides whether two
   * divider models are equal.
   */
  public GaltaFenDividerModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemGaltaFenDivider rvItemGaltaFenDivider) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemGaltaFenDivider);
  }

  /**
   * The model-level listener, when set, hears of the new state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RvItemGaltaFenDivider rvItemGaltaFenDivider) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, rvItemGaltaFenDivider, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, rvItemGaltaFenDivider);
  }

  /**
   * There is no click listener to clear; only the unbound listener, when set, is notified.
   */
  @Override
  public void unbind(RvItemGaltaFenDivider rvItemGaltaFenDivider) {
    super.unbind(rvItemGaltaFenDivider);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, rvItemGaltaFenDivider);
    }
  }

  /**
   * Records state at add time; no field is required, so nothing here can throw for a missing
   * value.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * This row has no layout resource; buildView creates its view in code instead.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Takes every span, e.g. 2 of 2, so the divider crosses the full width.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Beyond the base state, only whether each listener is set is compared.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GaltaFenDividerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GaltaFenDividerModel that = (GaltaFenDividerModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    return (visibilityChangedListener == null) == (that.visibilityChangedListener == null);
  }

  @Override
  public int hashCode() {
    // The base hash is followed by four slots; e.g. with no listeners set, each slot adds 0, so
    // the result is super.hashCode() times 31⁴ (923521), wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // constant slot, always 0
    result = 31 * result + 0;
    return result;
  }

  /**
   * No fields to print, so only the empty braces and the base model's string appear.
   */
  @Override
  public String toString() {
    return "RvItemGaltaFenDividerModel_{"
        + "}"
        + super.toString();
  }

  /**
   * No view fields exist; only the base bind runs.
   */
  @Override
  public void bind(final RvItemGaltaFenDivider object) {
      super.bind(object);
  }

  @Override
  public void bind(final RvItemGaltaFenDivider object,
                   final EpoxyModel lastBoundModel) {
      // A null or different-type previous model falls back to bind(view).
      if (!(lastBoundModel instanceof GaltaFenDividerModel)) {
          bind(object);
          return;
      }
      final GaltaFenDividerModel that = (GaltaFenDividerModel) lastBoundModel;
      // Nothing to compare, so the base bind runs whatever the previous model held.
      super.bind(object);
  }

  /**
   * Created with the parent's Context and given margin layout params of full width and content
   * height.
   */
  @Override
  public RvItemGaltaFenDivider buildView(ViewGroup parent) {
    RvItemGaltaFenDivider rvItemGaltaFenDivider = new RvItemGaltaFenDivider(parent.getContext());
    rvItemGaltaFenDivider.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ));

    return rvItemGaltaFenDivider;
  }

  /**
   * The bound listener, when set, runs first; the check afterwards throws if the model's state
   * changed during bind.
   */
  @Override
  public void handlePostBind(RvItemGaltaFenDivider rvItemGaltaFenDivider, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, rvItemGaltaFenDivider, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Throws if the model's state changed between addTo and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder,
                            RvItemGaltaFenDivider rvItemGaltaFenDivider, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
