/*
 * Describes a full-width title row in an Epoxy list configured by two integer resource ids, a
 * drawable for the icon and a string for the text, which bind hands to an
 * RvItemSearchHomePrepareTitle view built in code. Both ids start at 0 and are set through chained
 * setters that call onMutation before storing. equals and hashCode compare the ids as plain
 * numbers, and the two-argument bind calls only the view setters whose id differs from the
 * previous model's. Optional bound, unbound and visibility listeners fire from the matching
 * lifecycle hooks.
 */
package app.search.epoxy;

import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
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
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomePrepareTitle;

public class SearchHomePrepareTitleModel extends EpoxyModel<RvItemSearchHomePrepareTitle> implements GeneratedModel<RvItemSearchHomePrepareTitle> {
  private OnModelBoundListener<SearchHomePrepareTitleModel, RvItemSearchHomePrepareTitle> onModelBoundListener;

  private OnModelUnboundListener<SearchHomePrepareTitleModel, RvItemSearchHomePrepareTitle> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<SearchHomePrepareTitleModel, RvItemSearchHomePrepareTitle> onModelVisibilityStateChangedListener;

  @DrawableRes
  private int icon_Int = 0;

  @StringRes
  private int info_Int = 0;

  @Override
  public SearchHomePrepareTitleModel id(long id) {
    super.id(id);
    return this;
  }

  public SearchHomePrepareTitleModel withIdKeys(@Nullable CharSequence key0,
      @Nullable CharSequence... keys) {
    super.id(key0, keys);
    return this;
  }

  public SearchHomePrepareTitleModel setIcon(@DrawableRes int icon) {
    // onMutation runs first so Epoxy can reject an icon change on a model already added to a
    // controller.
    onMutation();
    this.icon_Int = icon;
    return this;
  }

  public SearchHomePrepareTitleModel setInfo(@StringRes int info) {
    // Same ordering as setIcon: the mutation is reported before the id is stored.
    onMutation();
    this.info_Int = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float widthProportion, float heightProportion, int x, int y,
      RvItemSearchHomePrepareTitle object) {
    super.onVisibilityChanged(widthProportion, heightProportion, x, y, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemSearchHomePrepareTitle object) {
    // The visibility listener is notified before the base class handles the state change.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemSearchHomePrepareTitle object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time, which the pre-bind and post-bind checks compare with.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views are only created in buildView, so any request for a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int spanCount) {
    // Returning the total span count passed as the first argument makes the title fill the row.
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
    if (!(o instanceof SearchHomePrepareTitleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchHomePrepareTitleModel that = (SearchHomePrepareTitleModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    // Ids are compared as numbers, so two models pointing at the same resources are equal whatever
    // those resources contain.
    if (icon_Int != that.icon_Int) {
      return false;
    }
    if (info_Int != that.info_Int) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // fixed slot that always contributes 0
    result = 31 * result + 0;
    result = 31 * result + icon_Int;
    result = 31 * result + info_Int;
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSearchHomePrepareTitleModel_{"
        + "icon_Int=" + icon_Int
        + ", info_Int=" + info_Int
        + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSearchHomePrepareTitle object) {
    super.bind(object);
    // A full bind sets the icon before the text.
    object.setIcon(icon_Int);
    object.setInfo(info_Int);
  }

  @Override
  public void bind(RvItemSearchHomePrepareTitle object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchHomePrepareTitleModel)) {
      bind(object);
      return;
    }
    SearchHomePrepareTitleModel that = (SearchHomePrepareTitleModel) previousModel;
    super.bind(object);
    // Each id is pushed only when it differs from the previous model's, so an unchanged title
    // skips both view setters.
    if (icon_Int != that.icon_Int) {
      object.setIcon(icon_Int);
    }
    if (info_Int != that.info_Int) {
      object.setInfo(info_Int);
    }
  }

  @Override
  public RvItemSearchHomePrepareTitle buildView(ViewGroup parent) {
    RvItemSearchHomePrepareTitle view = new RvItemSearchHomePrepareTitle(parent.getContext());
    // Width matches the parent and height wraps the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemSearchHomePrepareTitle object, int position) {
    // The bound listener runs before validation, so a listener that changes an id is reported as a
    // change during bind.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomePrepareTitle object, int position) {
    // Throws if setIcon or setInfo ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
