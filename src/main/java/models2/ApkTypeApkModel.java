/*
 * Describes one full-width list row for Epoxy that shows a SimpleApkInfo12 and an optional click
 * callback, with the RvItemApkTypeApk view built in code rather than from a layout resource. A
 * caller chains id, setInfo and setClickListener; each setter calls onMutation. The caller then
 * adds the model to a controller, where addTo rejects it if info was never set. Epoxy then runs
 * handlePreBind, one of the two bind overloads, and handlePostBind. Both handlers compare the
 * model's hashCode with the value recorded at add time, so equals and hashCode must cover every
 * field that bind pushes to the view.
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
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12;
import com.lantalin.ui.element.traditional.page.type.rv.RvItemApkTypeApk;

import java.util.BitSet;

public class ApkTypeApkModel extends EpoxyModel<RvItemApkTypeApk> implements GeneratedModel<RvItemApkTypeApk> {

  /**
   * Bit 0 records that setInfo has run; addTo checks it because info has no usable default.
   */
  private final BitSet requiredFlags = new BitSet(2);

  private SimpleApkInfo12 info;
  @Nullable
  private View.OnClickListener clickListener = null;
  private OnModelBoundListener<ApkTypeApkModel, RvItemApkTypeApk> boundListener;
  private OnModelUnboundListener<ApkTypeApkModel, RvItemApkTypeApk> unboundListener;
  private OnModelVisibilityStateChangedListener<ApkTypeApkModel, RvItemApkTypeApk> visibilityChangedListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemApkTypeApk object, int position) {
    // Epoxy compares the current hashCode with the one stored when the model was added, so calling
    // any setter in between fails here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ApkTypeApkModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Gives the model a text id; Epoxy hashes the characters into the long id, so two models with
   * equal strings end up with the same id.
   */
  public ApkTypeApkModel setIdString(@androidx.annotation.Nullable CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @NonNull
  public SimpleApkInfo12 getInfo() {
    // Returns null until setInfo has run.
    return info;
  }

  public ApkTypeApkModel setInfo(@NonNull SimpleApkInfo12 info) {
    // Checked at runtime because the annotation alone does not stop a null argument.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // The flag is set before onMutation, so it stays set even if onMutation rejects the change for
    // a model already in a controller.
    this.requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float v, float v2, int i, int i2, RvItemApkTypeApk object) {
    super.onVisibilityChanged(v, v2, i, i2, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemApkTypeApk object) {
    // The listener sees the new state before the base class handles it.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemApkTypeApk view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    // Drops the click handler so a recycled view cannot call back into a model it no longer shows.
    view.setClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records this model's hash for the pre-bind and post-bind checks.
    addWithDebugValidation(holder);
    // Runs after super.addTo, so a model without info is already in the controller when this
    // exception is thrown.
    if (!this.requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Not reached while buildView creates the view directly and getViewType does not name a
    // layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int totalSpanCount) {
    // Returns the first argument unchanged; Epoxy passes the total span count there, so in a
    // 3-span grid this row takes all 3 spans.
    return width;
  }

  @Override
  protected int getViewType() {
    // Zero means the view type is not a layout id, so Epoxy assigns one view type for the whole
    // model class.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApkTypeApkModel)) return false;
    if (!super.equals(o)) return false;
    ApkTypeApkModel that = (ApkTypeApkModel) o;
    // Listeners count only by whether they are set, so swapping one non-null listener for another
    // leaves two models equal.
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
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, with each listener adding 1 or 0. Example: super hash h, no other listeners,
    // info hash 7 and a click listener give 887503681*h + 218 in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemApkTypeApkModel_{" +
        "info_SimpleApkInfo12=" + info +
        ", click_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void bind(RvItemApkTypeApk object) {
    super.bind(object);
    // A full bind pushes both properties, whatever the reused view held before.
    object.setClick(clickListener);
    object.setInfo(info);
  }

  // Only pushes the properties that differ from the previously bound model.
  @Override
  public void bind(RvItemApkTypeApk object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ApkTypeApkModel)) {
      bind(object);
      return;
    }
    ApkTypeApkModel that = (ApkTypeApkModel) previousModel;
    super.bind(object);
    // Pushes only when a listener appears or disappears; a change from one non-null listener to
    // another is not sent to the view here.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    // Example: previous info A and current info B with B not equal to A leads to setInfo(B); equal
    // infos skip the call.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemApkTypeApk buildView(ViewGroup parent) {
    // Uses the parent's context and stretches to the list width, with the height wrapping the
    // content.
    RvItemApkTypeApk view = new RvItemApkTypeApk(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public ApkTypeApkModel setClickListener(
      @Nullable OnModelClickListener<ApkTypeApkModel, RvItemApkTypeApk> clickListener) {
    // Wrapping lets the callback receive this model, the bound view and its adapter position, not
    // just a bare View.
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemApkTypeApk object, int position) {
    if (boundListener != null) {
      // The bound listener runs before the check, so a listener that changes the model triggers
      // the failure below.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
