/*
 * Describes one full-width filter row for Epoxy. The row holds an ApkTypeFilterItem and a list of
 * nested Epoxy models, and both are handed to an RvItemApkTypeFilter built in code. Callers must
 * set both through the chained setters before addTo, which reports a missing model list before a
 * missing info. Equality and hashing include the list, so a change in any nested model marks the
 * row as changed, and the partial bind then passes the whole list to the view again. handlePreBind
 * and handlePostBind check that the hash still matches its add-time value. unbind only notifies
 * the unbound listener.
 */
package models2;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.lantalin.ui.element.traditional.page.type.rv.RvItemApkTypeFilter;

import filter.ApkTypeFilterItem;

import java.util.BitSet;
import java.util.List;

public class ApkTypeFilterModel extends EpoxyModel<RvItemApkTypeFilter> implements GeneratedModel<RvItemApkTypeFilter> {

  /**
   * Bit 0 marks info and bit 1 marks modelList; addTo requires both.
   */
  private final BitSet requiredFlags = new BitSet(2);

  private ApkTypeFilterItem info;
  private List<? extends EpoxyModel<?>> modelList;
  private OnModelBoundListener<ApkTypeFilterModel, RvItemApkTypeFilter> boundListener;
  private OnModelUnboundListener<ApkTypeFilterModel, RvItemApkTypeFilter> unboundListener;
  private OnModelVisibilityStateChangedListener<ApkTypeFilterModel, RvItemApkTypeFilter> visibilityChangedListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemApkTypeFilter object, int position) {
    // Fails when a setter, including setModelList, ran after the model was added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ApkTypeFilterModel id(long id) {
    super.id(id);
    return this;
  }

  public ApkTypeFilterModel setIdString(@androidx.annotation.Nullable CharSequence charSequence) {
    // Epoxy turns the text into the long id by hashing, so equal strings give equal ids.
    super.id(charSequence);
    return this;
  }

  public ApkTypeFilterModel setInfo(@NonNull ApkTypeFilterItem info) {
    // Runtime guard, because the annotation does not prevent a null argument.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  public ApkTypeFilterModel setModelList(@NonNull List<? extends EpoxyModel<?>> modelList) {
    // An empty list passes this check; only null is rejected.
    if (modelList == null) {
      throw new IllegalArgumentException("modelList cannot be null");
    }
    // Raised before onMutation, so the bit stays set even if onMutation rejects the change.
    this.requiredFlags.set(1);
    onMutation();
    this.modelList = modelList;
    return this;
  }

  @Override
  public void onVisibilityChanged(float v, float v2, int i, int i2, RvItemApkTypeFilter object) {
    super.onVisibilityChanged(v, v2, i, i2, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemApkTypeFilter object) {
    // The listener is informed before the base class handles the state.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemApkTypeFilter view) {
    // There is no click handler here, so unbinding only informs the unbound listener.
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // Checked before info, so a model missing both fields reports the model list first.
    if (!this.requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for setModelList");
    }
    if (!this.requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Not reached while buildView builds the view and getViewType returns no layout id.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Zero lets Epoxy assign this model class its own view type instead of a layout id.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApkTypeFilterModel)) return false;
    if (!super.equals(o)) return false;
    ApkTypeFilterModel that = (ApkTypeFilterModel) o;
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
    // Uses List.equals, which compares element by element with each nested model's equals, so
    // same-length lists with equal models count as unchanged.
    if (modelList != null ? !modelList.equals(that.modelList) : that.modelList != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with super hash h, no listeners, info hash 2 and list hash 3, the result is
    // 887503681*h + 65, in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (modelList != null ? modelList.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemApkTypeFilterModel_{" +
        "info_ApkTypeFilterItem=" + info +
        ", modelList_List=" + modelList +
        "}" + super.toString();
  }

  @Override
  public void bind(RvItemApkTypeFilter object) {
    super.bind(object);
    // The list is handed over before the info on every full bind.
    object.setModelList(modelList);
    object.setInfo(info);
  }

  // Only pushes the properties that differ from the previously bound model.
  @Override
  public void bind(RvItemApkTypeFilter object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ApkTypeFilterModel)) {
      bind(object);
      return;
    }
    ApkTypeFilterModel that = (ApkTypeFilterModel) previousModel;
    super.bind(object);
    // Example: an old list [a, b] and a new list [a, c] with c not equal to b lead to setModelList
    // receiving the whole new list; equal lists skip the call.
    if (modelList != null ? !modelList.equals(that.modelList) : that.modelList != null) {
      object.setModelList(modelList);
    }
    // Null-safe comparison, with ApkTypeFilterItem.equals deciding for non-null values.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemApkTypeFilter buildView(ViewGroup parent) {
    // Built from the parent's context, filling the list width with a height that wraps the
    // content.
    RvItemApkTypeFilter view = new RvItemApkTypeFilter(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemApkTypeFilter object, int position) {
    // The listener runs before the check, so a listener that mutates the model makes the check
    // fail.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
