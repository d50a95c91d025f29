/*
 * Describes one full-width divider row in an Epoxy list that carries a single isHigh flag, which
 * bind pushes into an RvItemSearchHomeDivider view built in code. Callers configure the model with
 * chained setters before adding it to a controller, and each setter calls onMutation so Epoxy can
 * reject changes made after the add. equals and hashCode feed Epoxy's diffing and its change
 * validation, while the two-argument bind uses the previous model to skip an unchanged flag.
 * Optional bound, unbound and visibility listeners are fired from the matching lifecycle hooks.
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
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeDivider;

public class SearchHomeDividerModel extends EpoxyModel<RvItemSearchHomeDivider> implements GeneratedModel<RvItemSearchHomeDivider> {
  private OnModelBoundListener<SearchHomeDividerModel, RvItemSearchHomeDivider> onModelBoundListener;

  private OnModelUnboundListener<SearchHomeDividerModel, RvItemSearchHomeDivider> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<SearchHomeDividerModel, RvItemSearchHomeDivider> onModelVisibilityStateChangedListener;

  /**
   * Defaults to false, so a divider whose setIsHigh was never called binds as not high.
   */
  private boolean isHigh_Boolean = false;

  @Override
  public SearchHomeDividerModel id(long id) {
    super.id(id);
    return this;
  }

  public SearchHomeDividerModel withIdKeys(@Nullable CharSequence key0,
      @Nullable CharSequence... keys) {
    super.id(key0, keys);
    return this;
  }

  public SearchHomeDividerModel setIsHigh(boolean isHigh) {
    // Runs before the write so that Epoxy sees a change to a model already added to a controller,
    // instead of the bound row being altered silently.
    onMutation();
    this.isHigh_Boolean = isHigh;
    return this;
  }

  @Override
  public void onVisibilityChanged(float widthProportion, float heightProportion, int x, int y,
      RvItemSearchHomeDivider object) {
    super.onVisibilityChanged(widthProportion, heightProportion, x, y, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemSearchHomeDivider object) {
    // The visibility listener runs before the base handling. With no listener, only the base class
    // acts.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemSearchHomeDivider object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo hands the model to the controller first, then debug validation records its state
    // so handlePreBind and handlePostBind have something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come only from buildView, so any path that asks for a layout resource fails at once
    // rather than inflating some other layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int spanCount) {
    // Epoxy passes the grid's total span count as the first argument, so returning it makes the
    // divider fill a whole row.
    return width;
  }

  @Override
  protected int getViewType() {
    // No layout id exists to serve as the view type, so 0 is returned.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchHomeDividerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchHomeDividerModel that = (SearchHomeDividerModel) o;
    // Listeners count only by presence, so replacing one non-null listener with another still
    // leaves the two models equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (isHigh_Boolean != that.isHigh_Boolean) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With no listeners and isHigh true, the five steps below give super.hashCode() * 31^5 + 1.
    // Flipping isHigh changes only that last term, and that difference is what the diffing and the
    // change validation detect.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // fixed slot that always contributes 0
    result = 31 * result + 0;
    result = 31 * result + (isHigh_Boolean ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSearchHomeDividerModel_{"
        + "isHigh_Boolean=" + isHigh_Boolean
        + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSearchHomeDivider object) {
    super.bind(object);
    object.setIsHigh(isHigh_Boolean);
  }

  @Override
  public void bind(RvItemSearchHomeDivider object, EpoxyModel previousModel) {
    // A previous model of another type gives no baseline to diff against, so a full bind is done.
    if (!(previousModel instanceof SearchHomeDividerModel)) {
      bind(object);
      return;
    }
    SearchHomeDividerModel that = (SearchHomeDividerModel) previousModel;
    super.bind(object);
    // Only a changed flag is pushed to the view, so rebinding an equal divider does no view work.
    if (isHigh_Boolean != that.isHigh_Boolean) {
      object.setIsHigh(isHigh_Boolean);
    }
  }

  @Override
  public RvItemSearchHomeDivider buildView(ViewGroup parent) {
    RvItemSearchHomeDivider view = new RvItemSearchHomeDivider(parent.getContext());
    // Width matches the parent and height wraps the content, so the row is as wide as the list.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemSearchHomeDivider object, int position) {
    // The bound listener runs before validation, so a listener that mutates the model is reported
    // as a change made during the bind call.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomeDivider object, int position) {
    // Throws if a setter ran after the model was added but before binding, by comparing the
    // current state with what was recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
