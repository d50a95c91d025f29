/*
 * Builds one full-width list row that shows a single text value, as an Epoxy model whose
 * RvItemGroupUserCount view is created in code rather than inflated from a layout. setInfo stores
 * the text in a StringAttributeData after calling onMutation. The one-argument bind resolves that
 * text against the view's context. The two-argument bind resolves it only when it differs from the
 * previous model's. equals and hashCode compare the text and whether each listener slot is filled,
 * so Epoxy's diffing treats models with equal text as the same content. handlePreBind and
 * handlePostBind check that the model was not changed after addTo.
 */
package app.model.group;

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
import com.airbnb.epoxy.StringAttributeData;
import com.lantalin.ui.element.traditional.page.chat.group.user.RvItemGroupUserCount;

public class GroupUserCountModel extends EpoxyModel<RvItemGroupUserCount>
    implements GeneratedModel<RvItemGroupUserCount> {
  private OnModelBoundListener<GroupUserCountModel, RvItemGroupUserCount> boundListener;

  private OnModelUnboundListener<GroupUserCountModel, RvItemGroupUserCount> unboundListener;

  private OnModelVisibilityStateChangedListener<GroupUserCountModel, RvItemGroupUserCount> visibilityListener;

  /**
   * Created up front so setInfo only updates its value; equals, hashCode and the diffing bind
   * compare this holder object rather than the raw text.
   */
  private StringAttributeData info = new StringAttributeData(null);

  @Override
  public GroupUserCountModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Gives the model a text id instead of a numeric one; rows built with the same key are matched
   * as the same item when the list is diffed.
   */
  public GroupUserCountModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public GroupUserCountModel setInfo(@Nullable CharSequence info) {
    // onMutation runs before the value changes, so a change to a model already added to a
    // controller is reported before the old text is lost.
    onMutation();
    this.info.setValue(info);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemGroupUserCount object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemGroupUserCount object) {
    // The listener hears about the visibility change before the superclass handles it.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemGroupUserCount object) {
    // The superclass unbinds first; the listener then sees a view that this model no longer
    // drives.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController modelBuilder) {
    super.addTo(modelBuilder);
    // Records the model's current state so the later validateStateHasNotChangedSinceAdded calls
    // can detect changes made after this point.
    addWithDebugValidation(modelBuilder);
  }

  @Override
  protected @LayoutRes int getDefaultLayout() {
    // Layout lookup is rejected because buildView constructs the row directly.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a grid with 3 spans per row this returns 3 and the row stands alone.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupUserCountModel)) return false;
    if (!super.equals(o)) return false;
    GroupUserCountModel that = (GroupUserCountModel) o;
    // Listener slots are compared only by whether they are set, not by identity, so swapping one
    // non-null listener for another leaves two models equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields equals checks, with presence flags for listeners, so equal models
    // produce equal hashes.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // fixed term for a listener slot this model never holds
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemGroupUserCountModel_{"
        + "info_StringAttributeData=" + info
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemGroupUserCount object) {
    super.bind(object);
    // The text is resolved with the view's own context at bind time.
    object.setInfo(info.toString(object.getContext()));
  }

  @Override
  public void bind(RvItemGroupUserCount object, EpoxyModel previousModel) {
    // With no compatible previous model to compare against, the full bind sets every value.
    if (!(previousModel instanceof GroupUserCountModel)) {
      bind(object);
      return;
    }
    GroupUserCountModel that = (GroupUserCountModel) previousModel;
    super.bind(object);
    // Sets the text only when it differs from the previous model's; binding "12" after "12" makes
    // no call on the view.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info.toString(object.getContext()));
    }
  }

  @Override
  public RvItemGroupUserCount buildView(ViewGroup parent) {
    RvItemGroupUserCount view = new RvItemGroupUserCount(parent.getContext());
    // Fills the parent's width and wraps its content in height, matching the full span that
    // getSpanSize returns.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemGroupUserCount object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Validation runs after the bound listener, so a change the listener makes to the model is
    // caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGroupUserCount object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
