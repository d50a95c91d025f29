/*
 * Describes a wrap-content item in an Epoxy list whose only data is an optional no-argument click
 * callback, handed to an RvItemSearchHomeMore view built in code. The callback is stored through a
 * chained setter that calls onMutation; bind passes it to the view and unbind sets the view's
 * handler back to null. equals, hashCode and the two-argument bind look only at whether a callback
 * is present, so Epoxy's diffing and change validation treat two different non-null callbacks as
 * the same state. Optional bound, unbound and visibility listeners fire from the matching
 * lifecycle hooks.
 */
package app.search.epoxy;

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
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeMore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SearchHomeMoreModel extends EpoxyModel<RvItemSearchHomeMore> implements GeneratedModel<RvItemSearchHomeMore> {
  private OnModelBoundListener<SearchHomeMoreModel, RvItemSearchHomeMore> onModelBoundListener;

  private OnModelUnboundListener<SearchHomeMoreModel, RvItemSearchHomeMore> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<SearchHomeMoreModel, RvItemSearchHomeMore> onModelVisibilityStateChangedListener;

  @Nullable
  private Function0<Unit> clickListener_ClickHandler = null;

  @Override
  public SearchHomeMoreModel id(long id) {
    super.id(id);
    return this;
  }

  public SearchHomeMoreModel withIdKeys(@Nullable CharSequence key0, @Nullable CharSequence... keys) {
    super.id(key0, keys);
    return this;
  }

  public SearchHomeMoreModel setClickListener(
      @Nullable Function0<Unit> clickListener) {
    // Marks the mutation before storing, so Epoxy can reject a callback change on a model already
    // added to a controller.
    onMutation();
    this.clickListener_ClickHandler = clickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float widthProportion, float heightProportion, int x, int y,
      RvItemSearchHomeMore object) {
    super.onVisibilityChanged(widthProportion, heightProportion, x, y, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemSearchHomeMore object) {
    // The visibility listener is notified before the base class handles the state change.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemSearchHomeMore object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clearing the handler after the unbound listener runs keeps a recycled view from invoking
    // this model's callback.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation runs after the controller has the model, recording the state that the
    // pre-bind and post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views are only created in buildView, so asking for a layout resource always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int spanCount) {
    // The first argument is the grid's total span count, so the item always takes the full row
    // even though the view itself wraps its content.
    return width;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchHomeMoreModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchHomeMoreModel that = (SearchHomeMoreModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    // Only presence is compared: a model holding a new lambda equals one holding an old lambda, so
    // a callback change alone does not make Epoxy rebind.
    if ((clickListener_ClickHandler == null) != (that.clickListener_ClickHandler == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With no listeners and a callback set, the result is super.hashCode() * 31^5 + 1. Without a
    // callback it ends in + 0, so only the appearance or removal of a callback moves the hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // fixed slot that always contributes 0
    result = 31 * result + 0;
    result = 31 * result + (clickListener_ClickHandler != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the class label and the base model's text are printed; the callback itself never
    // appears.
    return "RvItemSearchHomeMoreModel_{"
        + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSearchHomeMore object) {
    super.bind(object);
    object.setClick(clickListener_ClickHandler);
  }

  @Override
  public void bind(RvItemSearchHomeMore object, EpoxyModel previousModel) {
    // A previous model of a different type cannot be diffed, so everything is bound from scratch.
    if (!(previousModel instanceof SearchHomeMoreModel)) {
      bind(object);
      return;
    }
    SearchHomeMoreModel that = (SearchHomeMoreModel) previousModel;
    super.bind(object);
    // The view's handler is replaced only when a callback appears or disappears. If both models
    // hold one, the view keeps the handler it already has.
    if ((clickListener_ClickHandler == null) != (that.clickListener_ClickHandler == null)) {
      object.setClick(clickListener_ClickHandler);
    }
  }

  @Override
  public RvItemSearchHomeMore buildView(ViewGroup parent) {
    RvItemSearchHomeMore view = new RvItemSearchHomeMore(parent.getContext());
    // Both dimensions wrap content, unlike the full-width rows built by the other search-home
    // models.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemSearchHomeMore object, int position) {
    // The listener fires before validation, so any model change it makes is caught as a change
    // during bind.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomeMore object, int position) {
    // Throws if the model was changed between addTo and this bind, comparing against the state
    // recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
