/*
 * Epoxy model for one RecyclerView row built around a switch view with info text, a checked flag
 * and a click callback. The builder setters call onMutation before storing a value, so that Epoxy
 * can detect changes made after the model was added to a controller; the pre-bind and post-bind
 * hooks check for the same thing. The first bind copies every value onto the view, a rebind copies
 * only the values that differ from the previous model, and unbind clears the click callback.
 * equals and hashCode drive Epoxy's diffing, and they compare callbacks and listeners only by
 * whether they are set.
 */
package app.manage.epoxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.lantalin.ui.element.traditional.page.chat.manage.rv.RvItemManageSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ManageSwitchModel extends EpoxyModel<RvItemManageSwitch> implements GeneratedModel<RvItemManageSwitch>, ManageSwitchModelBuilder {
  /**
   * Invoked after each bind with this model, the view and the adapter position; equals and
   * hashCode only consider whether it is set.
   */
  private OnModelBoundListener<ManageSwitchModel, RvItemManageSwitch> onBind;

  private OnModelUnboundListener<ManageSwitchModel, RvItemManageSwitch> onUnbind;

  private OnModelVisibilityStateChangedListener<ManageSwitchModel, RvItemManageSwitch> onVisibilityChanged;

  private boolean checked_Boolean = false;

  /**
   * Starts with a null text; info(int) stores a string resource instead, and bind resolves it to
   * text.
   */
  private StringAttributeData info_StringAttributeData = new StringAttributeData((CharSequence) null);

  /**
   * May stay null; bind then passes null to the view, so the row has no click action.
   */
  @Nullable
  private Function0<Unit> click_OnClickListener = null;

  @Override
  public void handlePostBind(RvItemManageSwitch object, int position) {
    // The listener runs before the validation check, so a listener that changes this model during
    // bind is reported.
    if(onBind != null) onBind.onModelBound(this, object, position);
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, RvItemManageSwitch object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ManageSwitchModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ManageSwitchModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Sets the info text from a string resource; it is resolved with the view's context on bind.
   */
      @Override
      public ManageSwitchModel info(@StringRes int value) {
      // Must come before the field write so that a change to a model already added to a controller
      // is caught.
      onMutation();
      info_StringAttributeData.setValue(value);

      return this;
     }

  @Override
  public ManageSwitchModel checked(boolean checked) {
    onMutation();
    this.checked_Boolean = checked;
    return this;
  }

  @Override
  public ManageSwitchModel click(@Nullable Function0<Unit> click) {
    onMutation();
    this.click_OnClickListener = click;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemManageSwitch object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemManageSwitch object) {
    if(onVisibilityChanged != null) onVisibilityChanged.onVisibilityStateChanged(this, object, visibilityState);
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemManageSwitch object) {
    super.unbind(object);
    if(onUnbind != null) onUnbind.onModelUnbound(this, object);
    // Clears the callback so a recycled view does not keep running this row's action.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time so that the later validateStateHasNotChangedSinceAdded
    // calls have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // buildView creates the view in code, so no layout resource exists and this method must not be
    // reached.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns the full span count, so the row fills a whole grid line; with 3 columns, width 3
    // gives span 3.
    return width;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ManageSwitchModel)) return false;
    if (!super.equals(o)) return false;
    ManageSwitchModel that = (ManageSwitchModel) o;
    // Listeners are compared only by presence, since two lambdas cannot be compared for behaviour.
    if ((onBind == null) != (that.onBind == null)) {
      return false;
    }
    if ((onUnbind == null) != (that.onUnbind == null)) {
      return false;
    }
    if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
      return false;
    }
    if (checked_Boolean != that.checked_Boolean) {
      return false;
    }
    if (info_StringAttributeData != null ? !info_StringAttributeData.equals(that.info_StringAttributeData) : that.info_StringAttributeData != null) {
      return false;
    }
    // Two different non-null callbacks count as equal, so replacing one callback with another is
    // not seen as a change.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, so models that are equal also produce equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onBind != null ? 1 : 0);
    result = 31 * result + (onUnbind != null ? 1 : 0);
    result = 31 * result + (onVisibilityChanged != null ? 1 : 0);
    // an empty slot that always adds zero
    result = 31 * result + 0;
    result = 31 * result + (checked_Boolean ? 1 : 0);
    result = 31 * result + (info_StringAttributeData != null ? info_StringAttributeData.hashCode() : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks and listeners are left out; only the state shown on screen is printed.
    return "RvItemManageSwitchModel_{"
        + "checked_Boolean=" + checked_Boolean
        + ", info_StringAttributeData=" + info_StringAttributeData
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemManageSwitch object) {
    super.bind(object);
    object.setClick(click_OnClickListener);
    object.setChecked(checked_Boolean);
    // The text is resolved with the view's context, so a resource id becomes the localized string.
    object.setInfo(info_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(RvItemManageSwitch object, EpoxyModel previousModel) {
    // A previous model of another type gives no basis for comparison, so every value is bound.
    if (!(previousModel instanceof ManageSwitchModel)) {
      bind(object);
      return;
    }
    ManageSwitchModel that = (ManageSwitchModel) previousModel;
    super.bind(object);
    // The callback is reset only when its presence changes, for example when the old model had
    // null and the new one has a lambda.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
    if (checked_Boolean != that.checked_Boolean) {
      object.setChecked(checked_Boolean);
    }
    if (info_StringAttributeData != null ? !info_StringAttributeData.equals(that.info_StringAttributeData) : that.info_StringAttributeData != null) {
      object.setInfo(info_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public RvItemManageSwitch buildView(ViewGroup parent) {
    RvItemManageSwitch view = new RvItemManageSwitch(parent.getContext());
    // The row fills the parent's width and sizes its height to its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
}
