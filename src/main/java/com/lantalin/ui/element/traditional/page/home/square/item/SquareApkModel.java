/*
 * Describes one list row showing a String through RvItemSquareLinearApk.setInfo. setInfo stores
 * the text and marks bit 0 of assignedFields. addTo then throws IllegalStateException if that bit
 * was never set, so a model that passes addTo carries text. bind pushes the text into a view from
 * buildView, and the two-argument bind rewrites it only when it differs from a same-type previous
 * model. equals and hashCode compare the text by value and the listener fields only by whether
 * they are null.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class SquareApkModel extends com.airbnb.epoxy.EpoxyModel<RvItemSquareLinearApk> implements GeneratedModel<RvItemSquareLinearApk> {

  /**
   * Null until setInfo is called, despite the annotation. addTo rejects the model in that state.
   */
  @NonNull
  private String info;

  private OnModelBoundListener<SquareApkModel, RvItemSquareLinearApk> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SquareApkModel, RvItemSquareLinearApk> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SquareApkModel, RvItemSquareLinearApk> onVisibilityStateChangedListener_epoxyGeneratedModel;
  // bit 0: info
  private final BitSet assignedFields = new BitSet(1);

  @Override
  public void handlePostBind(RvItemSquareLinearApk object, int position) {
    // The listener runs before the validation, so a listener that mutates the model is caught for
    // this position.
    OnModelBoundListener<SquareApkModel, RvItemSquareLinearApk> bind = this.onBindListener_epoxyGeneratedModel;
    if (bind != null) {
      bind.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSquareLinearApk object, int position) {
    // Fails if the model changed after addTo, before any text reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * long 参数的id设置方法
   */
  @Override
  public SquareApkModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * CharSequence 参数的id设置方法
   */
  public SquareApkModel setIdText(@Nullable java.lang.CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  public SquareApkModel setInfo(@NonNull String info) {
    // Null is rejected before the bit, the mutation check or the stored text is touched, so a
    // failed call leaves the model as it was.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.assignedFields.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight,
      RvItemSquareLinearApk object) {
    super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemSquareLinearApk object) {
    OnModelVisibilityStateChangedListener<SquareApkModel, RvItemSquareLinearApk> visibilityChanged = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
    // The listener is notified before the super call.
    if (visibilityChanged != null) {
      visibilityChanged.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemSquareLinearApk object) {
    // super.unbind runs before the unbind listener.
    super.unbind(object);
    OnModelUnboundListener<SquareApkModel, RvItemSquareLinearApk> unbind = this.onUnbindListener_epoxyGeneratedModel;
    if (unbind != null) {
      unbind.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Example: new SquareApkModel().id(1).addTo(controller) reaches this line with bit 0 clear and
    // throws "A value is required for setInfo".
    if (!this.assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    // No layout resource exists for this view, so any request for one throws.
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
    if (!(o instanceof SquareApkModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SquareApkModel that = (SquareApkModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Texts are compared with String.equals, so two models holding equal but separate strings are
    // equal. The null branch only matters before setInfo.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    // A null info adds 0. After setInfo the string's own hashCode is used, consistent with equals.
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareLinearApkModel_{" + "info_String=" + info + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSquareLinearApk object) {
    super.bind(object);
    // The text reaches the view only here and in the two-argument bind below.
    object.setInfo(info);
  }

  /**
   * For a previous model of the same type, setInfo is called only when the text differs. A
   * previous model of another type gets a full bind(view).
   */
  @Override
  public void bind(RvItemSquareLinearApk object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SquareApkModel)) {
      bind(object);
      return;
    }
    SquareApkModel that = (SquareApkModel) previousModel;
    super.bind(object);
    // Example: previous "a" and new "a" skip setInfo, while new "b" calls setInfo("b").
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemSquareLinearApk buildView(ViewGroup parent) {
    // The view is built in code at full parent width and wrapped height, and shows nothing until
    // bind supplies the text.
    RvItemSquareLinearApk v = new RvItemSquareLinearApk(parent.getContext());
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(layoutParams);
    return v;
  }
}
