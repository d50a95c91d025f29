/*
 * Wraps an optional Kotlin click callback for a RvItemApkUloadPreparePlus view that is built in
 * code. The model has no required fields, so addTo only performs Epoxy's debug validation. equals
 * and hashCode treat the callback only as present or absent. A full bind always pushes it, the
 * diff bind pushes it only when its presence changes, and unbind clears it from the view.
 */
package branolio;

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
import com.lantalin.ui.element.traditional.page.upload.prepare.rv.RvItemApkUloadPreparePlus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BranoLioPreparePlusModel
    extends EpoxyModel<RvItemApkUloadPreparePlus>

    implements GeneratedModel<RvItemApkUloadPreparePlus> {

  /**
   * Stored and passed to the view as a Kotlin Function0 with no Epoxy wrapper, so the callback
   * receives neither the model nor the view.
   */
  @Nullable
  private Function0<Unit> click = null;

  private OnModelBoundListener<BranoLioPreparePlusModel, RvItemApkUloadPreparePlus>
      onBindListener;
  private OnModelUnboundListener<BranoLioPreparePlusModel, RvItemApkUloadPreparePlus>
      onUnbindListener;
  private OnModelVisibilityStateChangedListener<BranoLioPreparePlusModel, RvItemApkUloadPreparePlus>
      visibilityListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      RvItemApkUloadPreparePlus object, int position) {
    // The model's hashCode must match the value recorded at addTo, or Epoxy throws this message
    // before the bind starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public BranoLioPreparePlusModel id(long id) {
    super.id(id);
    return this;
  }

  public BranoLioPreparePlusModel setKey(@Nullable CharSequence key) {
    // Epoxy hashes the CharSequence key into the long id used for diffing.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float p0, float p1, int p2, int p3,
      RvItemApkUloadPreparePlus p4) {
    super.onVisibilityChanged(p0, p1, p2, p3, p4);
  }

  @Override
  public void onVisibilityStateChanged(int p0, RvItemApkUloadPreparePlus p1) {
    OnModelVisibilityStateChangedListener<BranoLioPreparePlusModel, RvItemApkUloadPreparePlus> listener = this.visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, p1, p0);
    }
    super.onVisibilityStateChanged(p0, p1);
  }

  @Override
  public void unbind(final RvItemApkUloadPreparePlus object) {

    super.unbind(object);
    OnModelUnboundListener<BranoLioPreparePlusModel, RvItemApkUloadPreparePlus> listener = this.onUnbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // Clearing the callback stops a recycled view from invoking this model's lambda after it has
    // been unbound.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController root) {
    super.addTo(root);
    // No assignedFields check follows because every field here is optional.
    addWithDebugValidation(root);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {

    // buildView supplies the view, so no layout resource is ever needed.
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
    if (!(o instanceof BranoLioPreparePlusModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BranoLioPreparePlusModel that = (BranoLioPreparePlusModel) o;

    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Two models whose callbacks are different non-null lambdas compare equal, which keeps the
    // diff from treating a recreated lambda as a change.
    return (click == null) == (that.click == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The click callback is left out, so only the base model's details follow the empty braces.
    return "RvItemApkUloadPreparePlusModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemApkUloadPreparePlus object) {
    super.bind(object);
    object.setClick(click);
  }

  // Only pushes the click handler when it differs from the previously bound model.
  @Override
  public void bind(final RvItemApkUloadPreparePlus  object,
      final EpoxyModel  previousModel) {
    if (!(previousModel instanceof BranoLioPreparePlusModel)) {
      bind(object);
      return;
    }
    BranoLioPreparePlusModel that = (BranoLioPreparePlusModel) previousModel;
    super.bind(object);
    // A null-to-non-null change, or the reverse, updates the view; swapping one non-null lambda
    // for another does not.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
  }

  @Override
  public RvItemApkUloadPreparePlus buildView(final ViewGroup parent) {

    // The view takes the parent's context, fills the parent's width and wraps its height.
    RvItemApkUloadPreparePlus object = new RvItemApkUloadPreparePlus(parent.getContext());
    object.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return object;
  }

  public BranoLioPreparePlusModel setClick(
      @Nullable Function0<Unit> click) {
    // onMutation runs before the assignment, so Epoxy can reject a change to an added model before
    // the field changes.
    onMutation();
    this.click = click;
    return this;
  }

  @Override
  public void handlePostBind(final RvItemApkUloadPreparePlus object, final int position) {
    OnModelBoundListener<BranoLioPreparePlusModel, RvItemApkUloadPreparePlus> listener = this.onBindListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so it also catches changes made by that listener.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }
}
