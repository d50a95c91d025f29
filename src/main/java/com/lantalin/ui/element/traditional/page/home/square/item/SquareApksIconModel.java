/*
 * Describes one icon item of a list for the Epoxy library: it holds a required info string, builds
 * an RvItemSquareApksIcon view in code, and copies the string into that view when bound. Callers
 * set info through the builder methods before addTo, which throws if info was never set. Equality
 * and hashing cover info and whether each listener is present. The library uses them to decide
 * when to rebind and to check, before and after each bind, that the model was not changed after it
 * was added.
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
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

/**
 * Epoxy model for {@link RvItemSquareApksIcon}.
 */
public class SquareApksIconModel extends com.airbnb.epoxy.EpoxyModel<RvItemSquareApksIcon> implements GeneratedModel<RvItemSquareApksIcon>, SquareInfoModelBuilder
{

  // Bit 0 records that info was set.
  private final BitSet setFlags = new BitSet(1);
  /**
   * Called from handlePostBind after each bind, with this model, the view and the adapter
   * position.
   */
  private OnModelBoundListener<SquareApksIconModel, RvItemSquareApksIcon> boundListener;
  /**
   * Called from unbind once the base unbind step has run.
   */
  private OnModelUnboundListener<SquareApksIconModel, RvItemSquareApksIcon> unboundListener;
  /**
   * Notified in onVisibilityStateChanged before the base class handles the new state.
   */
  private OnModelVisibilityStateChangedListener<SquareApksIconModel, RvItemSquareApksIcon> visibilityChangedListener;
  @NonNull
  private String info;

  @Override
  public SquareApksIconModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SquareApksIconModel setId(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SquareApksIconModel info(@NonNull String info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.setFlags.set(0);
    this.onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemSquareApksIcon object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSquareApksIcon object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemSquareApksIcon object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time so handlePreBind and handlePostBind can compare the
    // later hashCode against it.
    addWithDebugValidation(controller);
    // Runs after the add, so a model without info throws IllegalStateException here rather than
    // reaching bind with a null string.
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
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SquareApksIconModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SquareApksIconModel that = (SquareApksIconModel) o;
    // Listeners count only by presence: two models holding different non-null listeners still
    // compare equal, so swapping one listener for another never forces a rebind.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, so the hash moves only when a listener appears or
    // disappears, keeping equal models' hashes equal.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareApksIconModel_{"
        + "info_String=" + info
        + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSquareApksIcon object) {
    super.bind(object);
    // A full bind always pushes info, even if the view already shows the same string.
    object.setInfo(info);
  }

  @Override
  public void bind(RvItemSquareApksIcon object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to diff against, so fall back to the full
    // bind.
    if (!(previousModel instanceof SquareApksIconModel)) {
      bind(object);
      return;
    }
    SquareApksIconModel that = (SquareApksIconModel) previousModel;
    super.bind(object);
    // Pushes info only when it differs from the previous model's: "a" then "a" skips setInfo,
    // while "a" then "b" calls it.
    if ((info != null) ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemSquareApksIcon buildView(ViewGroup parent) {
    RvItemSquareApksIcon v = new RvItemSquareApksIcon(parent.getContext());
    // Fills the parent's width and sizes its height to the content; margin params let the parent
    // apply margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(RvItemSquareApksIcon view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    // The check runs after the bound listener, so a listener that changes the model is caught by
    // it too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSquareApksIcon view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
