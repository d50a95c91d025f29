/*
 * Builds a RvItemStatusFullLoadingStaggered view in code for Epoxy, spans it across every column
 * and binds only a Paris style to it, so the view receives no other model data. Setters call
 * onMutation, and the pre-bind and post-bind hooks check that the model was not changed after
 * being added to a controller. Both bind methods skip re-applying a style that the view or the
 * previous model already has. Visibility states are also forwarded to the view itself.
 */
package com.lantalin.ui.element.traditional.rv.status.staggered;

import android.os.AsyncTask;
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
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;
import com.airbnb.viewmodeladapter.R;

import java.util.Objects;

public class RvItemStatusFullLoadingStaggeredModel extends BaseStaggeredModel<RvItemStatusFullLoadingStaggered> implements GeneratedModel<RvItemStatusFullLoadingStaggered> {

  /**
   * Reads DEFAULT_STYLE without risk of null because static fields are set at class load, before
   * any instance is built.
   */
  private Style style = DEFAULT_STYLE;
  /**
   * equals and hashCode use only whether each listener is set, not which listener it is.
   */
  private OnModelBoundListener<RvItemStatusFullLoadingStaggeredModel, RvItemStatusFullLoadingStaggered> boundListener;
  private OnModelUnboundListener<RvItemStatusFullLoadingStaggeredModel, RvItemStatusFullLoadingStaggered> unboundListener;
  private OnModelVisibilityStateChangedListener<RvItemStatusFullLoadingStaggeredModel, RvItemStatusFullLoadingStaggered> visibilityListener;

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full span count: in a 2-column grid the item spans both columns.
    return totalSpanCount;
  }

  @Override
  public RvItemStatusFullLoadingStaggered buildView(ViewGroup parent) {
    RvItemStatusFullLoadingStaggered view = new RvItemStatusFullLoadingStaggered(parent.getContext());
    // Both -1 values are MATCH_PARENT, so the view fills its parent.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
    return view;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come only from buildView, so there is no layout resource to give.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RvItemStatusFullLoadingStaggeredModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemStatusFullLoadingStaggeredModel that = (RvItemStatusFullLoadingStaggeredModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (style != null ? !style.equals(that.style) : that.style != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(RvItemStatusFullLoadingStaggered viewAlias, int position) {
    // Listener first, then the check, so changes the listener makes during bind are also caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, viewAlias, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final RvItemStatusFullLoadingStaggered viewAlias, final int position) {
    // Fails fast if a setter ran after addTo, before any style check is scheduled.
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    // Checks the style against the default style in the background.
    if (!Objects.equals(style, viewAlias.getTag(R.id.epoxy_saved_view_style))) {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
        @Override
        public void run() {
          try {
            // A failed comparison is rethrown as IllegalStateException with the position, on the
            // pool thread.
            StyleApplierUtils.Companion.assertSameAttributes(new FullLoadingStaggeredStyleApplier(viewAlias), style, DEFAULT_STYLE);
          } catch (AssertionError e) {
            throw new IllegalStateException(
                "RvItemStatusFullLoadingStaggeredModel_ model at position "
                    + position
                    + " has an invalid style:\n\n"
                    + e.getMessage());
          }
        }
      });
    }
  }

  /**
   * Each overload forwards to the base model and returns this for chaining.
   */
  @Override
  public RvItemStatusFullLoadingStaggeredModel id(long id) {
    super.id(id);
    return this;
  }

  public RvItemStatusFullLoadingStaggeredModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public RvItemStatusFullLoadingStaggeredModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void onVisibilityChanged(float topOffset, float bottomOffset, int top, int bottom, RvItemStatusFullLoadingStaggered view) {
    super.onVisibilityChanged(topOffset, bottomOffset, top, bottom, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemStatusFullLoadingStaggered view) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    // The view gets each state after the external listener and before the base model.
    view.onVisibilityStateChanged(visibilityState);
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public RvItemStatusFullLoadingStaggeredModel setStyle(Style style) {
    // onMutation is called before the write so a change after adding to a controller is detected.
    onMutation();
    this.style = style;
    return this;
  }

  public RvItemStatusFullLoadingStaggeredModel configureStyle(
      StyleBuilderCallback<FullLoadingStaggeredStyleApplier.FullLoadingStaggeredStyleBuilder> builderCallback) {
    FullLoadingStaggeredStyleApplier.FullLoadingStaggeredStyleBuilder builder = new FullLoadingStaggeredStyleApplier.FullLoadingStaggeredStyleBuilder();
    // Defaults are applied before the callback, so the callback adds only its overrides; setStyle
    // then records the result.
    builderCallback.buildStyle(builder.applyDefaults());
    return setStyle(builder.build());
  }

  /**
   * Created once per class and shared by all instances as both the initial style and the reference
   * in handlePreBind.
   */
  private static final Style DEFAULT_STYLE
      = new FullLoadingStaggeredStyleApplier.FullLoadingStaggeredStyleBuilder()
      .applyDefaults()
      .build();

  @Override
  public void unbind(RvItemStatusFullLoadingStaggered view) {
    super.unbind(view);
    // Only the listener is notified; no view state is cleared on unbind.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers debug validation after the base class adds the model.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Presence-only terms for listeners mirror equals.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (style != null ? style.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(RvItemStatusFullLoadingStaggered view) {
    // The saved-style tag lets a recycled view that already has this style skip the applier.
    if (!Objects.equals(style, view.getTag(R.id.epoxy_saved_view_style))) {
      new FullLoadingStaggeredStyleApplier(view).apply(style);
      view.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bindView(view);
  }

  @Override
  public void bind(RvItemStatusFullLoadingStaggered view, EpoxyModel previousModel) {
    // Another model type gives nothing to diff, so a full bind runs.
    if (!(previousModel instanceof RvItemStatusFullLoadingStaggeredModel)) {
      bind(view);
      return;
    }

    RvItemStatusFullLoadingStaggeredModel that = (RvItemStatusFullLoadingStaggeredModel) previousModel;
    // Diffs against the previous model's style and refreshes the tag when re-applying.
    if (!Objects.equals(style, that.style)) {
      new FullLoadingStaggeredStyleApplier(view).apply(style);
      view.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bindView(view);
  }

  @Override
  public String toString() {
    return "RvItemStatusFullLoadingStaggeredModel_{"
        + "style=" + style
        + "}"
        + super.toString();
  }

}
