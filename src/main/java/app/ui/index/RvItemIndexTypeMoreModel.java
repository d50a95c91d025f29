/*
 * Describes a "more" entry for the index-type list that has no data fields, only an optional
 * Kotlin no-argument click callback. The controller adds it through addTo, which has no required
 * values. bind hands the callback to an RvItemIndexTypeMore view built in code, and unbind clears
 * it. onMutation and the pre-bind and post-bind hash checks guard against changes made after the
 * model was added. Because the callback is the only field, diffing between two such models depends
 * only on whether each one has a callback.
 */
package app.ui.index;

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
import com.lantalin.ui.element.traditional.page.home.index.type.rv.RvItemIndexTypeMore;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class RvItemIndexTypeMoreModel extends EpoxyModel<RvItemIndexTypeMore>
    implements GeneratedModel<RvItemIndexTypeMore> {

  private OnModelBoundListener<RvItemIndexTypeMoreModel, RvItemIndexTypeMore> onBindListener_Epoxy_Generated = null;

  private OnModelUnboundListener<RvItemIndexTypeMoreModel, RvItemIndexTypeMore> onUnboundListener_Epoxy_Generated = null;

  private OnModelVisibilityStateChangedListener<RvItemIndexTypeMoreModel, RvItemIndexTypeMore> onVisibilityChangedListener_Epoxy_Generated = null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemIndexTypeMore object, final int position) {
    // Fails if any setter ran after addTo recorded this model's hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemIndexTypeMoreModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * 使用多个字符串键设置模型 id
   */
  public RvItemIndexTypeMoreModel setLabel(@Nullable CharSequence label, @Nullable CharSequence... more) {
    // Epoxy hashes the first key together with the extra keys into one long id, so the same
    // sequence of labels always yields the same id.
    super.id(label, more);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemIndexTypeMore object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemIndexTypeMore object) {
    if (onVisibilityChangedListener_Epoxy_Generated != null) {
      onVisibilityChangedListener_Epoxy_Generated.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemIndexTypeMore object) {
    super.unbind(object);
    if (onUnboundListener_Epoxy_Generated != null) {
      onUnboundListener_Epoxy_Generated.onModelUnbound(this, object);
    }
    // The view drops the callback on recycling so it cannot invoke a lambda captured by an earlier
    // model.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No field here is required, so adding the model only records the state the bind-time checks
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is created in buildView, so a layout resource is never used.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Zero makes Epoxy assign a view type from the model class.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RvItemIndexTypeMoreModel)) return false;
    if (!super.equals(o)) return false;
    RvItemIndexTypeMoreModel that = (RvItemIndexTypeMoreModel) o;
    if ((onBindListener_Epoxy_Generated == null) != (that.onBindListener_Epoxy_Generated == null)) return false;
    if ((onUnboundListener_Epoxy_Generated == null) != (that.onUnboundListener_Epoxy_Generated == null)) return false;
    if ((onVisibilityChangedListener_Epoxy_Generated == null) != (that.onVisibilityChangedListener_Epoxy_Generated == null)) return false;
    // The callback counts only as present or absent; two models that each hold a different lambda
    // compare equal.
    if ((clickNoParams == null) != (that.clickNoParams == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Epoxy_Generated != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_Epoxy_Generated != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_Generated != null ? 1 : 0);
    result = 31 * result + 0;
    // With super.hashCode() = h and no listeners or callback, this yields 31^5·h; setting the
    // callback adds exactly 1.
    result = 31 * result + (clickNoParams != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback is left out of the text, so only the base model's description follows the empty
    // braces.
    return "RvItemIndexTypeMoreModel_{}"
         + super.toString();
  }

  @Override
  public void bind(RvItemIndexTypeMore object) {
    super.bind(object);
    object.setClick(clickNoParams);
  }

  @Override
  public void bind(RvItemIndexTypeMore object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemIndexTypeMoreModel)) {
      // Without a previous model of this class there is nothing to diff, so the full bind runs.
      bind(object);
      return;
    }
    RvItemIndexTypeMoreModel that = (RvItemIndexTypeMoreModel) previousModel;
    super.bind(object);
    // Pushes the callback only when presence changes, matching what equals compares.
    if ((clickNoParams == null) != (that.clickNoParams == null)) {
      object.setClick(clickNoParams);
    }
  }

  @Override
  public RvItemIndexTypeMore buildView(ViewGroup parent) {
    // The view takes the parent's context; it fills the parent's width and wraps its content
    // height.
    RvItemIndexTypeMore v = new RvItemIndexTypeMore(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemIndexTypeMoreModel click(@Nullable Function0<Unit> click) {
    // onMutation runs before the field changes, so Epoxy can reject a change to an added model
    // before it takes effect.
    onMutation();
    this.clickNoParams = click;
    return this;
  }

  @Override
  public void handlePostBind(RvItemIndexTypeMore object, int position) {
    if (onBindListener_Epoxy_Generated != null) {
      // Runs the bound listener first, so any change it makes is caught by the check that follows.
      onBindListener_Epoxy_Generated.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Handed to the view as is, with no wrapping, so the view invokes it without any model or
   * position.
   */
  private @Nullable Function0<Unit> clickNoParams = null;
}
