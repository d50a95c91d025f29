/*
 * Binds an editable description row. The model holds an optional input string and an optional
 * text-change callback that takes a String, builds an RvItemManageApkDesc in code at full width,
 * and pushes both values into it on bind. Setters call onMutation so Epoxy can detect changes made
 * after the model is added, and handlePreBind and handlePostBind check that the state recorded at
 * add time still holds. On unbind the callback is removed from the view and the view is cleared
 * before reuse. Unlike the banner row, addTo requires no property.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.owner;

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

import kotlin.jvm.functions.Function1;

/**
 * Model for RvItemManageApkDesc.
 */
public class ManageApkDescModel extends EpoxyModel<RvItemManageApkDesc> implements GeneratedModel<RvItemManageApkDesc>, ManageApkDescModelBuilder {
  /**
   * Only whether each listener is set enters equals and hashCode; a set listener is called from
   * handlePostBind, unbind or onVisibilityStateChanged.
   */
  private OnModelBoundListener<ManageApkDescModel, RvItemManageApkDesc> onBindListener;
  private OnModelUnboundListener<ManageApkDescModel, RvItemManageApkDesc> onUnbindListener;
  private OnModelVisibilityStateChangedListener<ManageApkDescModel, RvItemManageApkDesc> onVisibilityChangedListener;
  @Nullable
  private String input;

  /**
   * Kotlin function type that takes the new text and returns Unit; it is handed to the view as it
   * stands.
   */
  @Nullable
  private Function1<? super String, Unit> textChange;

  @Override
  public ManageApkDescModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ManageApkDescModel setIdentifier(@Nullable CharSequence key) {
    // The key goes to the CharSequence id overload that Epoxy uses for diffing.
    super.id(key);
    return this;
  }

  @Override
  public ManageApkDescModel setInput(@Nullable String input) {
    // onMutation precedes the assignment so Epoxy can refuse a change to a model already added to
    // a controller.
    onMutation();
    this.input = input;
    return this;
  }

  @Override
  public ManageApkDescModel setTextChange(@Nullable Function1<? super String, Unit> textChange) {
    onMutation();
    this.textChange = textChange;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come from buildView, so no layout resource is used.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required-property check follows, since both properties may be null.
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(RvItemManageApkDesc object) {
    super.bind(object);
    // On every full bind the callback is attached before the input text is written.
    object.setTextChange(this.textChange);
    object.setInput(this.input);
  }

  @Override
  public void bind(RvItemManageApkDesc object, EpoxyModel previousModel) {
    // A null previousModel, or one of another class, takes the full bind path.
    if (!(previousModel instanceof ManageApkDescModel)) {
      bind(object);
      return;
    }
    ManageApkDescModel that = (ManageApkDescModel) previousModel;
    super.bind(object);
    if ((this.textChange == null) != (that.textChange == null)) {
      object.setTextChange(this.textChange);
    }
    if ((this.input == null) != (that.input == null)) {
      object.setInput(this.input);
    }
  }

  @Override
  public RvItemManageApkDesc buildView(ViewGroup parent) {
    RvItemManageApkDesc view = new RvItemManageApkDesc(parent.getContext());
    // Full-width row whose height wraps its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Takes every span of a grid row, for example 4 of 4.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Zero leaves view type assignment to Epoxy, per model class.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ManageApkDescModel)) return false;
    if (!super.equals(o)) return false;
    ManageApkDescModel that = (ManageApkDescModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if ((input == null) != (that.input == null)) return false;
    if ((textChange == null) != (that.textChange == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // fixed slot, always 0
    result = 31 * result + 0;
    result = 31 * result + (input != null ? 1 : 0);
    result = 31 * result + (textChange != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text shows input but not the callback.
    return "RvItemManageApkDescModel_{"
        + "input_String=" + input
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(RvItemManageApkDesc object, int position) {
    if (onBindListener != null) {
      // The bind listener runs before the check, so a listener that mutates the model is caught.
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageApkDesc object, int position) {
    // Fails if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(RvItemManageApkDesc object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    // Passing null before clear detaches this model's callback, so a recycled view holds no
    // reference to it when it is reset for the next item.
    object.setTextChange(null);
    object.clear();
  }

  @Override
  public void onVisibilityStateChanged(int visibleHeight, RvItemManageApkDesc object) {
    // The listener is told of the new state before the base class handles it.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibleHeight);
    }
    super.onVisibilityStateChanged(visibleHeight, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemManageApkDesc object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
