/*
 * Describes one list row whose only content is an int, passed to
 * RvItemSquareLinearApkCount.setInfo. A controller sets the value with setInfo and the id setters,
 * then addTo places the model in the controller. bind copies info into a view made by buildView,
 * and the two-argument bind skips that write when a same-type previous model held the same value.
 * equals and hashCode cover info, but for each listener field they look only at whether it is
 * null.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Row model holding a single int for an RvItemSquareLinearApkCount view built in code. Nothing is
 * required: info defaults to 0, and addTo adds no check after the super calls.
 */
public class SquareApkCountModel extends com.airbnb.epoxy.EpoxyModel<RvItemSquareLinearApkCount> implements GeneratedModel<RvItemSquareLinearApkCount> {

  /**
   * Stays 0 until setInfo runs, so a model bound without setInfo shows 0.
   */
  private int info = 0;

  private OnModelBoundListener<SquareApkCountModel, RvItemSquareLinearApkCount> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SquareApkCountModel, RvItemSquareLinearApkCount> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SquareApkCountModel, com.lantalin.ui.element.traditional.page.home.square.item.RvItemSquareLinearApkCount> onVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void handlePostBind(RvItemSquareLinearApkCount object, int position) {
    // The bind listener runs before the check below, so a listener that changes the model makes
    // validateStateHasNotChangedSinceAdded fail for this position.
    OnModelBoundListener<SquareApkCountModel, RvItemSquareLinearApkCount> bind = this.onBindListener_epoxyGeneratedModel;
    if (bind != null) {
      bind.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSquareLinearApkCount object, int position) {
    // Runs before any view write, so a model altered after addTo fails here instead of being
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * long 参数的id设置方法
   */
  @Override
  public SquareApkCountModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * CharSequence 参数的id设置方法
   */
  public SquareApkCountModel setIdText(@Nullable java.lang.CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  public SquareApkCountModel setInfo(int info) {
    // onMutation runs before the assignment so Epoxy can reject a change made after the model was
    // added to a controller, while the old value is still in place.
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight,
      RvItemSquareLinearApkCount object) {
    super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemSquareLinearApkCount object) {
    // The listener hears of the state change before the super call passes it on.
    OnModelVisibilityStateChangedListener<SquareApkCountModel, RvItemSquareLinearApkCount> visibilityChanged = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
    if (visibilityChanged != null) {
      visibilityChanged.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemSquareLinearApkCount object) {
    // super.unbind runs first, and the unbind listener is told afterwards.
    super.unbind(object);
    OnModelUnboundListener<SquareApkCountModel, RvItemSquareLinearApkCount> unbind = this.onUnbindListener_epoxyGeneratedModel;
    if (unbind != null) {
      unbind.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    // Any caller that asks for a layout resource gets UnsupportedOperationException, because views
    // come only from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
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
    if (!(o instanceof SquareApkCountModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SquareApkCountModel that = (SquareApkCountModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (info != that.info) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, matching equals, which looks at null-ness alone. Example:
    // with super hash h, no listeners and info 5, the steps give 28629151·h + 5, with int overflow
    // wrapping.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + info;
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareLinearApkCountModel_{" + "info_Int=" + info + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSquareLinearApkCount object) {
    super.bind(object);
    // info is the only value pushed to the view, after super.bind has run.
    object.setInfo(info);
  }

  /**
   * For a previous model of the same type, setInfo is called only when the int changed. A previous
   * model of another type gets a full bind(view).
   */
  @Override
  public void bind(RvItemSquareLinearApkCount object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SquareApkCountModel)) {
      bind(object);
      return;
    }
    SquareApkCountModel that = (SquareApkCountModel) previousModel;
    super.bind(object);
    // Example: previous info 3 and new info 3 skip setInfo, while new info 4 calls setInfo(4).
    if (info != that.info) {
      object.setInfo(info);
    }
  }

  /**
   * Built in code with full parent width and wrapped height, matching getDefaultLayout which never supplies a
   * layout.
   */
  @Override
  public RvItemSquareLinearApkCount buildView(ViewGroup parent) {
    RvItemSquareLinearApkCount v = new RvItemSquareLinearApkCount(parent.getContext());
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(layoutParams);
    return v;
  }
}
