/*
 * Describes one row of reply action buttons for an Epoxy list. Setters store three show flags and
 * three click callbacks, plus further flags and actions, and return the model for chaining. When
 * the controller adds the model, addTo records its state, and handlePreBind and handlePostBind
 * check that nothing changed before or during binding. The library builds the row view with
 * buildView, binds it with or without the previously bound model, and unbind clears the three
 * callbacks. equals and hashCode compare callbacks only by whether they are set.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Row model for the reply action buttons. It holds three show flags and three optional click
 * callbacks, and bind(view) pushes all six onto the view.
 */
public class RvItemPostsReplyMoreBtnModel extends EpoxyModel<RvItemPostsReplyMoreBtn>
    implements GeneratedModel<RvItemPostsReplyMoreBtn>, GaltaFenActionBuilder {
  /**
   * The bind, unbind and visibility hooks count in equals and hashCode only by whether each one is
   * set.
   */
  private OnModelBoundListener<RvItemPostsReplyMoreBtnModel, RvItemPostsReplyMoreBtn> bindListener;

  private OnModelUnboundListener<RvItemPostsReplyMoreBtnModel, RvItemPostsReplyMoreBtn> unbindListener;

  private OnModelVisibilityStateChangedListener<RvItemPostsReplyMoreBtnModel, RvItemPostsReplyMoreBtn> visibilityChangedListener;

  /**
   * The show flags default to false, so a model built without their setters pushes false for each
   * of them to the view.
   */
  private boolean showPass = false;

  private boolean showRefuse = false;

  private boolean showGreat = false;

  /**
   * Null means no callback, and bind(view) passes the null on to the view as it is.
   */
  @Nullable
  private Function0<Unit> passClick = null;

  @Nullable
  private Function0<Unit> refuseClick = null;

  @Nullable
  private Function0<Unit> greatClick = null;

  /**
   * These are set through the setEnabled, setHighlighted and setExpanded overrides, and each one
   * counts in equals and hashCode.
   */
  private boolean enabled = false;

  private boolean highlighted = false;

  private boolean expanded = false;

  @Nullable
  private Function0<Unit> onClickAction = null;

  @Nullable
  private Function0<Unit> onLongClickAction = null;

  @Nullable
  private Function0<Unit> onExpandAction = null;

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      RvItemPostsReplyMoreBtn object, int position) {
    // When debug validation is on, Epoxy compares the current hashCode with the one recorded in
    // addTo and throws with this message if a setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemPostsReplyMoreBtnModel id(long id) {
    // This returns the subtype rather than EpoxyModel, so calls can keep chaining the model's own
    // setters.
    super.id(id);
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int visibleWidth, int visibleHeight,
      RvItemPostsReplyMoreBtn object) {
    super.onVisibilityChanged(x, y, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemPostsReplyMoreBtn object) {
    // The listener is told before the base class handles the new state.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RvItemPostsReplyMoreBtnModel passClick(@Nullable Function0<Unit> passClick) {
    // Every setter here calls onMutation() before it writes its field. A new setter should follow the same
    // order.
    onMutation();
    this.passClick = passClick;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel refuseClick(
      @Nullable Function0<Unit> refuseClick) {
    onMutation();
    this.refuseClick = refuseClick;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel showGreat(boolean showGreat) {
    onMutation();
    this.showGreat = showGreat;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel showPass(boolean showPass) {
    onMutation();
    this.showPass = showPass;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel showRefuse(boolean showRefuse) {
    onMutation();
    this.showRefuse = showRefuse;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel setKey(@Nullable CharSequence key) {
    // This sets the model id from the key, the same way id(CharSequence) does.
    super.id(key);
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel setEnabled(boolean enabled) {
    onMutation();
    this.enabled = enabled;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel setHighlighted(boolean highlighted) {
    onMutation();
    this.highlighted = highlighted;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel setExpanded(boolean expanded) {
    onMutation();
    this.expanded = expanded;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel setOnClickAction(@Nullable Function0<Unit> onClickAction) {
    onMutation();
    this.onClickAction = onClickAction;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel setOnLongClickAction(@Nullable Function0<Unit> onLongClickAction) {
    onMutation();
    this.onLongClickAction = onLongClickAction;
    return this;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel setOnExpandAction(@Nullable Function0<Unit> onExpandAction) {
    onMutation();
    this.onExpandAction = onExpandAction;
    return this;
  }

  @Override
  public void unbind(RvItemPostsReplyMoreBtn object) {
    // The unbind listener runs before the callbacks are cleared, so it still sees the view with
    // its click handlers in place.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
    // Clearing the callbacks keeps a recycled view from calling the lambdas of a model it no
    // longer shows. The show flags stay on the view until the next bind.
    object.setPassClick(null);
    object.setRefuseClick(null);
    object.setGreatClick(null);
  }

  @Override
  public void addTo(EpoxyController helper) {
    // super.addTo adds the model to the controller, and addWithDebugValidation then records its
    // hash for the pre-bind and post-bind checks.
    super.addTo(helper);
    addWithDebugValidation(helper);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout resource to return and this must not
    // be reached.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // This returns the first argument, which Epoxy passes as the total span count, so in a grid
    // the row takes every span.
    return width;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    // Callbacks and listeners are compared only as null or set. Two models that hold different
    // non-null passClick lambdas are therefore equal, and the differ does not rebind for that
    // change.
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemPostsReplyMoreBtnModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemPostsReplyMoreBtnModel that = (RvItemPostsReplyMoreBtnModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
    return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
    return false;
    }
    if (showPass != that.showPass) {
      return false;
    }
    if (showRefuse != that.showRefuse) {
      return false;
    }
    if (showGreat != that.showGreat) {
      return false;
    }
    if ((passClick == null) != (that.passClick == null)) {
      return false;
    }
    if ((refuseClick == null) != (that.refuseClick == null)) {
      return false;
    }
    if ((greatClick == null) != (that.greatClick == null)) {
      return false;
    }
    if (enabled != that.enabled) {
      return false;
    }
    if (highlighted != that.highlighted) {
      return false;
    }
    if (expanded != that.expanded) {
      return false;
    }
    if ((onClickAction == null) != (that.onClickAction == null)) {
      return false;
    }
    if ((onLongClickAction == null) != (that.onLongClickAction == null)) {
      return false;
    }
    if ((onExpandAction == null) != (that.onExpandAction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step multiplies by 31 and adds the next field: 1 for a set callback or a true flag, 0
    // otherwise, matching equals. For example, two models that differ only in showGreat differ at
    // that step by 1. Nine steps follow it, so the final hashes differ by 31^9, wrapped to int.
    _result = 31 * _result + (bindListener != null ? 1 : 0);
    _result = 31 * _result + (unbindListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (showPass ? 1 : 0);
    _result = 31 * _result + (showRefuse ? 1 : 0);
    _result = 31 * _result + (showGreat ? 1 : 0);
    _result = 31 * _result + (passClick != null ? 1 : 0);
    _result = 31 * _result + (refuseClick != null ? 1 : 0);
    _result = 31 * _result + (greatClick != null ? 1 : 0);
    _result = 31 * _result + (enabled ? 1 : 0);
    _result = 31 * _result + (highlighted ? 1 : 0);
    _result = 31 * _result + (expanded ? 1 : 0);
    _result = 31 * _result + (onClickAction != null ? 1 : 0);
    _result = 31 * _result + (onLongClickAction != null ? 1 : 0);
    _result = 31 * _result + (onExpandAction != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only the three show flags are printed, followed by the base model's own text.
    return "RvItemPostsReplyMoreBtnModel_{" +
        "showPass_Boolean=" + showPass +
        ", showRefuse_Boolean=" + showRefuse +
        ", showGreat_Boolean=" + showGreat +
        "}" + super.toString();
  }

  @Override
  public void bind(RvItemPostsReplyMoreBtn object) {
    // Every value is pushed even when the view already shows it. bind(view, previousModel) is the
    // path that skips unchanged values.
    super.bind(object);
    object.setRefuseClick(refuseClick);
    object.setShowGreat(showGreat);
    object.setPassClick(passClick);
    object.setShowRefuse(showRefuse);
    object.setShowPass(showPass);
    object.setGreatClick(greatClick);
  }

  @Override
  public void bind(RvItemPostsReplyMoreBtn object, EpoxyModel previousModel) {
    // A model of another type gives nothing to compare against, so every field is applied through
    // bind(view).
    if (!(previousModel instanceof RvItemPostsReplyMoreBtnModel)) {
      bind(object);
      return;
    }
    RvItemPostsReplyMoreBtnModel that = (RvItemPostsReplyMoreBtnModel)previousModel;
    // This calls super.bind(view), not this.bind(view), so below only the fields that differ from the previous
    // model are pushed to the view.
    super.bind(object);
    // Callbacks are pushed only when they switch between null and set. Replacing one non-null
    // refuseClick with another leaves the view's callback untouched here.
    if ((refuseClick == null) != (that.refuseClick == null)) {
      object.setRefuseClick(refuseClick);
    }
    // For example, if the previous showGreat was false and this one is true, only
    // setShowGreat(true) runs, as long as the other five fields match.
    if (showGreat != that.showGreat) {
      object.setShowGreat(showGreat);
    }
    if ((passClick == null) != (that.passClick == null)) {
      object.setPassClick(passClick);
    }
    if (showRefuse != that.showRefuse) {
      object.setShowRefuse(showRefuse);
    }
    if (showPass != that.showPass) {
      object.setShowPass(showPass);
    }
    if ((greatClick == null) != (that.greatClick == null)) {
      object.setGreatClick(greatClick);
    }
  }

  @Override
  public RvItemPostsReplyMoreBtn buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, full width and as tall as its content.
    // MarginLayoutParams allows margins to be set on it later.
    RvItemPostsReplyMoreBtn v = new RvItemPostsReplyMoreBtn(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public RvItemPostsReplyMoreBtnModel greatClick(@Nullable Function0<Unit> greatClick) {
    onMutation();
    this.greatClick = greatClick;
    return this;
  }

  @Override
  public void handlePostBind(RvItemPostsReplyMoreBtn object, int position) {
    // The bind listener runs before the check, so with debug validation on, a listener that
    // changes the model fails with the "during the bind call" message.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
