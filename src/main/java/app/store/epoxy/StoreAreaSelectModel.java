/*
 * Epoxy model for one selectable store area row: a required StoreAreaParam, a current-selection
 * flag and an optional click listener. A BitSet records whether param was assigned, and addTo
 * throws if it was not. Setters call onMutation so that changes made after the model was added to
 * a controller are detected, and the pre-bind and post-bind checks also validate that state is
 * unchanged. The first bind pushes all values to the view, a rebind pushes only the values that
 * changed, and unbind clears the click listener. onClick wraps an Epoxy model click listener into
 * a plain view listener.
 */
package app.store.epoxy;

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
import com.lantalin.data.repository.store.StoreAreaParam;
import com.lantalin.ui.element.traditional.page.home.store.RvItemStoreAreaSelect;

import java.util.BitSet;

public class StoreAreaSelectModel extends EpoxyModel<RvItemStoreAreaSelect> implements GeneratedModel<RvItemStoreAreaSelect>, StoreAreaSelectModelBuilder {
  /**
   * Bit 0 marks that param was set, and addTo reads it to reject a model without one.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private OnModelBoundListener<StoreAreaSelectModel, RvItemStoreAreaSelect> onBind;

  private OnModelUnboundListener<StoreAreaSelectModel, RvItemStoreAreaSelect> onUnbind;

  private OnModelVisibilityStateChangedListener<StoreAreaSelectModel, RvItemStoreAreaSelect> onVisibilityChanged;

  @NonNull
  private StoreAreaParam param;

  private boolean isCur_Boolean = false;

  @Nullable
  private View.OnClickListener click_OnClickListener = null;

  @Override
  public void handlePreBind(@NonNull EpoxyViewHolder viewHolder, RvItemStoreAreaSelect object,
                 int position) {
    // Runs before bind and reports any change made between adding the model and binding it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StoreAreaSelectModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StoreAreaSelectModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StoreAreaSelectModel isCurrent(boolean isCur) {
    // Flags a change to a model that was already added to a controller before the field is
    // written.
    onMutation();

    this.isCur_Boolean = isCur;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemStoreAreaSelect object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemStoreAreaSelect object) {
    if(onVisibilityChanged != null) onVisibilityChanged.onVisibilityStateChanged(this, object, visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @NonNull
  public StoreAreaParam getParam() {
    return param;
  }

  @Override
  public StoreAreaSelectModel param(@NonNull StoreAreaParam param) {
    // The annotation does not stop a null argument at runtime, so it is rejected here explicitly.
    if (param == null) {
      throw new IllegalArgumentException("param cannot be null");
    }
    // Marking the bit here is what allows addTo to succeed.
    this.assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.param = param;
    return this;
  }

  @Override
  public void unbind(RvItemStoreAreaSelect object) {
    super.unbind(object);
    if(onUnbind != null) onUnbind.onModelUnbound(this, object);
    // Clears the listener so a recycled view does not keep sending clicks for this row.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the debug validation step; a model added without a call to param(...) throws
    // at this point.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setParam");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns the full span count, so the row takes up a whole grid line.
    return width;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StoreAreaSelectModel)) return false;
    if (!super.equals(o)) return false;
    StoreAreaSelectModel that = (StoreAreaSelectModel) o;
    if ((onBind == null) != (that.onBind == null)) {
      return false;
    }
    if ((onUnbind == null) != (that.onUnbind == null)) {
      return false;
    }
    if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
      return false;
    }
    // The param is compared by value, so a new but equal StoreAreaParam does not count as a
    // change.
    if (param != null ? !param.equals(that.param) : that.param != null) {
      return false;
    }
    if (isCur_Boolean != that.isCur_Boolean) {
      return false;
    }
    // Listeners are compared only by presence, and each onClick call creates a new wrapper, so
    // comparing the instances would mark every rebuilt model as changed.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBind != null ? 1 : 0);
    result = 31 * result + (onUnbind != null ? 1 : 0);
    result = 31 * result + (onVisibilityChanged != null ? 1 : 0);
    // an empty slot that always adds zero
    result = 31 * result + 0;
    // Follows the same field order as equals, so equal models produce equal hashes.
    result = 31 * result + (param != null ? param.hashCode() : 0);
    result = 31 * result + (isCur_Boolean ? 1 : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemStoreAreaSelectModel_{"
        + "param_StoreAreaParam=" + param
        + ", isCur_Boolean=" + isCur_Boolean
        + ", click_OnClickListener=" + click_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemStoreAreaSelect object) {
    super.bind(object);
    object.setClick(click_OnClickListener);
    // The param is handed to the view as is, and the view decides how to display it.
    object.setParam(param);
    object.setIsCur(isCur_Boolean);
  }

  @Override
  public void bind(RvItemStoreAreaSelect object, EpoxyModel previousModel) {
    // A previous model of another type cannot be compared, so every value is bound.
    if (!(previousModel instanceof StoreAreaSelectModel)) {
      bind(object);
      return;
    }
    StoreAreaSelectModel that = (StoreAreaSelectModel) previousModel;
    super.bind(object);
    // The listener is reset only when it changes between null and non-null.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
    if (param != null ? !param.equals(that.param) : that.param != null) {
      object.setParam(param);
    }
    // Only a change to the flag touches the view; for example, true to false calls
    // setIsCur(false).
    if (isCur_Boolean != that.isCur_Boolean) {
      object.setIsCur(isCur_Boolean);
    }
  }

  @Override
  public RvItemStoreAreaSelect buildView(ViewGroup parent) {
    RvItemStoreAreaSelect view = new RvItemStoreAreaSelect(parent.getContext());
    // The row fills the parent's width and sizes its height to its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Wraps the listener so it is called with this model and the clicked view.
   */
  @Override
  public StoreAreaSelectModel onClick(@Nullable OnModelClickListener<StoreAreaSelectModel, RvItemStoreAreaSelect> listener) {
    onMutation();
    // A null listener clears the click action, and bind then passes null to the view.
    if (listener == null) {
      this.click_OnClickListener = null;
    } else {
      this.click_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemStoreAreaSelect object, int position) {
    // The bound listener runs first, so any change it makes to this model is caught by the
    // validation that follows.
    if(onBind != null) onBind.onModelBound(this, object, position);
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
