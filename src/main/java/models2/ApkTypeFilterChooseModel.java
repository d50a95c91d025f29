/*
 * Gives Epoxy one choice entry: a KeyValue to display, a boolean isCurrent that is handed to the
 * view, and an optional click callback, all drawn by an RvItemApkTypeFilterChoose built in code.
 * Callers chain the setters, each guarded by onMutation, and then add the model to a controller.
 * addTo refuses the model if setInfo was never called. For binding, Epoxy calls handlePreBind,
 * bind and handlePostBind. The pre-bind and post-bind handlers check that hashCode still matches
 * its add-time value, and the two-argument bind pushes only the fields that equals would see as
 * changed.
 */
package models2;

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
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.data.entity.common.KeyValue;
import com.lantalin.ui.element.traditional.page.type.rv.RvItemApkTypeFilterChoose;

import java.util.BitSet;

public class ApkTypeFilterChooseModel extends EpoxyModel<RvItemApkTypeFilterChoose> implements GeneratedModel<RvItemApkTypeFilterChoose> {

  /**
   * Only bit 0 is read, marking info as set; isCurrent needs no flag because false is a valid
   * default.
   */
  private final BitSet requiredFlags = new BitSet(3);

  private KeyValue info;
  /**
   * A model whose setIsCurrent is never called binds the view with false.
   */
  private boolean isCurrent = false;
  @Nullable
  private View.OnClickListener clickListener = null;
  private OnModelBoundListener<ApkTypeFilterChooseModel, RvItemApkTypeFilterChoose> boundListener;
  private OnModelUnboundListener<ApkTypeFilterChooseModel, RvItemApkTypeFilterChoose> unboundListener;
  private OnModelVisibilityStateChangedListener<ApkTypeFilterChooseModel, RvItemApkTypeFilterChoose> visibilityChangedListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemApkTypeFilterChoose object, int position) {
    // Fails if any setter ran between adding the model to the controller and this bind, detected
    // as a hashCode change.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ApkTypeFilterChooseModel id(long id) {
    super.id(id);
    return this;
  }

  public ApkTypeFilterChooseModel setIdString(@androidx.annotation.Nullable CharSequence charSequence) {
    // A text id; equal strings hash to the same long id, so they collide in one controller.
    super.id(charSequence);
    return this;
  }

  @NonNull
  public KeyValue getInfo() {
    // Returns null until setInfo has run.
    return info;
  }

  public ApkTypeFilterChooseModel setInfo(@NonNull KeyValue info) {
    // Runtime guard, since the annotation alone does not reject null.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // Set before onMutation, so the flag remains set even if onMutation throws for a model already
    // in a controller.
    this.requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  public ApkTypeFilterChooseModel setIsCurrent(boolean isCurrent) {
    // Any boolean is accepted, but onMutation still lets Epoxy reject a change to a model that has
    // already been added.
    onMutation();
    this.isCurrent = isCurrent;
    return this;
  }

  @Override
  public void onVisibilityChanged(float v, float v2, int i, int i2, RvItemApkTypeFilterChoose object) {
    super.onVisibilityChanged(v, v2, i, i2, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemApkTypeFilterChoose object) {
    // The listener is told before the base class processes the state.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemApkTypeFilterChoose view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    // Clears the handler so a recycled view cannot call back into this model.
    view.setClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Stores the hash used later by the bind-time checks.
    addWithDebugValidation(holder);
    // Checked after the model has been added, so a missing info fails with the model already in
    // the controller.
    if (!this.requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Not reached while buildView supplies the view and getViewType returns no layout id.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Zero lets Epoxy assign one view type per model class instead of using a layout id.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApkTypeFilterChooseModel)) return false;
    if (!super.equals(o)) return false;
    ApkTypeFilterChooseModel that = (ApkTypeFilterChooseModel) o;
    // Listeners count only by presence, so two different non-null listeners leave models equal.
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
    // isCurrent takes part in equality, so toggling it marks the row as changed and Epoxy rebinds
    // it through the partial bind.
    if (isCurrent != that.isCurrent) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener or flag term adds 1 or 0. Example: if everything before isCurrent sums to r,
    // then isCurrent true plus a click listener give (r*31+1)*31+1 = 961r+32, in wrapping int
    // arithmetic.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (isCurrent ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemApkTypeFilterChooseModel_{" +
        "info_KeyValue=" + info +
        ", isCurrent_Boolean=" + isCurrent +
        ", click_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void bind(RvItemApkTypeFilterChoose object) {
    super.bind(object);
    // All three setters run on every full bind, so a reused view never keeps the previous row's
    // isCurrent.
    object.setIsCurrent(isCurrent);
    object.setClick(clickListener);
    object.setInfo(info);
  }

  // Only pushes the properties that differ from the previously bound model.
  @Override
  public void bind(RvItemApkTypeFilterChoose object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ApkTypeFilterChooseModel)) {
      bind(object);
      return;
    }
    ApkTypeFilterChooseModel that = (ApkTypeFilterChooseModel) previousModel;
    super.bind(object);
    // Example: previous false, current true leads to setIsCurrent(true), while click and info are
    // pushed only if they differ too.
    if (isCurrent != that.isCurrent) {
      object.setIsCurrent(isCurrent);
    }
    // Only a listener appearing or disappearing is pushed; a replaced non-null listener is not
    // resent here.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    // Null-safe comparison: a null info on both sides also counts as unchanged.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemApkTypeFilterChoose buildView(ViewGroup parent) {
    // Built in code from the parent's context; no layout resource is inflated.
    RvItemApkTypeFilterChoose view = new RvItemApkTypeFilterChoose(parent.getContext());
    // Wraps its content: the choices sit side by side in their filter row's list.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public ApkTypeFilterChooseModel setClickListener(
      @Nullable OnModelClickListener<ApkTypeFilterChooseModel, RvItemApkTypeFilterChoose> clickListener) {
    // Wrapping hands the callback this model, the bound view and its adapter position on each
    // click.
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemApkTypeFilterChoose object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
