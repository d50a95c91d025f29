/*
 * Holds the data for one list item and copies it onto an RvItemGaltaFenGroup view that is built in
 * code. An Epoxy controller calls addTo, which rejects the model if info was never set. When the
 * item is shown, handlePreBind checks the model's state, one of the two bind methods copies info
 * and the click handler to the view, and handlePostBind runs the bound listener and checks the
 * state again. equals and hashCode decide whether a rebind is needed and also detect changes made
 * after the model was added. unbind detaches the click handler.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.data.entity.posts.detail.GaltaFenGroupInfo;

import java.util.BitSet;

/**
 * Model that binds a GaltaFenGroupInfo and an optional button click handler to an
 * RvItemGaltaFenGroup. setInfo must be called before addTo runs. The view is built in code, not
 * inflated from a layout.
 */
public class GaltaFenGroupModel extends EpoxyModel<RvItemGaltaFenGroup>
    implements GeneratedModel<RvItemGaltaFenGroup> {
  /**
   * Bit 0 is set once setInfo succeeds. addTo reads it to reject a model whose info was never given.
   */
  private final BitSet assignedFlags = new BitSet(2);
  /**
   * Stays null until setInfo runs; equals, hashCode and the diffing bind treat null as a value
   * rather than failing on it.
   */
  @NonNull private GaltaFenGroupInfo info;

  /**
   * Optional wrapped click handler, where null means none. equals, hashCode and the diffing bind
   * look only at whether it is set.
   */
  @Nullable private View.OnClickListener btnClick = null;

  /**
   * The bound, unbound and visibility listeners count in equals and hashCode only by whether each
   * is set, never by identity.
   */
  private OnModelBoundListener<GaltaFenGroupModel, RvItemGaltaFenGroup> bindListener;

  private OnModelUnboundListener<GaltaFenGroupModel, RvItemGaltaFenGroup> unbindListener;

  private OnModelVisibilityStateChangedListener<GaltaFenGroupModel, RvItemGaltaFenGroup> visibilityListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGaltaFenGroup object, int position) {
    // When debug validation is on, throws with this message if hashCode differs from the value
    // recorded when the model was added, which happens when a setter ran after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /** Type-safe variant of {@link #id(long id)} */
  @Override
  public GaltaFenGroupModel id(long id) {
    super.id(id);
    return this;
  }

  /** Type-safe variant of {@link #id(CharSequence stringId)} */
  public GaltaFenGroupModel setStringId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @NonNull
  public GaltaFenGroupInfo getInfo() {
    return info;
  }

  /** 分类信息 */
  public GaltaFenGroupModel setInfo(@NonNull GaltaFenGroupInfo info) {
    // The @NonNull annotation does nothing at runtime, so this explicit check is what rejects a
    // null argument.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.assignedFlags.set(0);
    // onMutation runs before the assignment, so if it throws for a model already added, info keeps
    // its old value.
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemGaltaFenGroup view) {
    // Only delegates to the base class; unlike the visibility-state hook, no listener is called
    // here.
    super.onVisibilityChanged(x, y, width, height, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemGaltaFenGroup object) {
    // Copies the listener to a local before the null check, and calls it before the base class
    // handles the change.
    OnModelVisibilityStateChangedListener<GaltaFenGroupModel, RvItemGaltaFenGroup> l = visibilityListener;
    if (l != null) {
      l.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemGaltaFenGroup object) {
    super.unbind(object);
    OnModelUnboundListener<GaltaFenGroupModel, RvItemGaltaFenGroup> l = unbindListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
    // Leaves the view with no click handler from this model once unbind has run.
    object.setBtnClick(null);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    // The add calls run before the required-field check, so a model without info reaches both of
    // them before IllegalStateException is thrown.
    super.addTo(holder);
    addWithDebugValidation(holder);
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Always throws, because buildView creates the view in code and this model has no layout
    // resource to report.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int widthSpec, int totalWidth, int position) {
    // Returns its first argument unchanged as the span size.
    return widthSpec;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, since getDefaultLayout cannot supply one.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof GaltaFenGroupModel)) {
      return false;
    }
    // super.equals compares the base EpoxyModel state before any field of this class is checked.
    if (!super.equals(o)) {
      return false;
    }
    GaltaFenGroupModel that = (GaltaFenGroupModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Only info is compared by value. The click handler is checked by presence below, so two
    // models with different non-null handlers are equal.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener and btnClick adds 1 or 0, and info adds its own hash. With a
    // base hash S and only info set, with hash H, the steps give 887503681·S + 31·H, which is
    // S·31^6 + 31·H wrapped in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // reserved slot, always 0
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (btnClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints info and btnClick through their own toString, then appends the base model's text
    // after the closing brace.
    return "RvItemGaltaFenGroupModel_{"
        + "info_GaltaFenGroupInfo="
        + info
        + ", "
        + "btnClick_OnClickListener="
        + btnClick
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemGaltaFenGroup object) {
    // The full bind, used for a fresh view or when the previous model was of another class; it
    // sets every field.
    super.bind(object);
    object.setInfo(info);
    object.setBtnClick(btnClick);
  }

  @Override
  public void bind(RvItemGaltaFenGroup object, EpoxyModel previousModel) {
    // instanceof is also false for a null previousModel, so that case takes the full bind as well.
    if (!(previousModel instanceof GaltaFenGroupModel)) {
      bind(object);
      return;
    }
    GaltaFenGroupModel that = (GaltaFenGroupModel) previousModel;
    // Calls super.bind(view) rather than this class's bind(view), so only fields that differ from the previous
    // model reach the view.
    super.bind(object);
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    // Only a change between set and unset reaches the view; if one non-null handler replaces
    // another, the view keeps the handler it already had.
    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
  }

  /** 点击事件 */
  public GaltaFenGroupModel setBtnClick(
      @Nullable OnModelClickListener<GaltaFenGroupModel, RvItemGaltaFenGroup> listener) {
    // Unlike setInfo, this sets no flag: the handler is optional and addTo does not require it.
    onMutation();
    // A null argument clears the handler. Any other listener is wrapped in a View.OnClickListener
    // that the view can use directly.
    if (listener == null) {
      this.btnClick = null;
    } else {
      this.btnClick = new WrappedEpoxyModelClickListener<GaltaFenGroupModel, RvItemGaltaFenGroup>(listener);
    }
    return this;
  }

  @Override
  public RvItemGaltaFenGroup buildView(ViewGroup parent) {
    // The item takes the full parent width and wraps its height; MarginLayoutParams lets the
    // parent apply margins.
    RvItemGaltaFenGroup view = new RvItemGaltaFenGroup(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemGaltaFenGroup object, int index) {
    // The bound listener runs first, so a listener that changes this model makes the check that
    // follows fail.
    OnModelBoundListener<GaltaFenGroupModel, RvItemGaltaFenGroup> l = bindListener;
    if (l != null) {
      l.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }
}
