/*
 * Creates a RvItemStatusFullErrorStaggered view in code for Epoxy, spans it across every column,
 * and binds a tip text, an optional retry callback and a Paris style to it. Setters call
 * onMutation before writing, and the pre-bind and post-bind hooks check that the model was not
 * changed after it was added to a controller. Both bind methods apply the style only when it
 * differs from what the view or the previous model already has. The diffing bind touches the
 * callback and the tip only when they changed.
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
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;
import com.airbnb.viewmodeladapter.R;

import java.util.Objects;

import kotlin.Unit;

public class RvItemStatusFullErrorStaggeredModel extends BaseStaggeredModel<RvItemStatusFullErrorStaggered> implements GeneratedModel<RvItemStatusFullErrorStaggered> {

  /**
   * Resolved against the view's Context at bind time; it starts with a null default until
   * setTipData stores a value.
   */
  private StringAttributeData tip = new StringAttributeData(null);
  @Nullable
  private kotlin.jvm.functions.Function0<Unit> retryClick = null;
  /**
   * DEFAULT_STYLE is a static field, so it is set when the class loads, before this instance
   * initializer reads it.
   */
  private Style style = DEFAULT_STYLE;
  /**
   * equals and hashCode use only whether each listener is set, not which listener it is.
   */
  private OnModelBoundListener<RvItemStatusFullErrorStaggeredModel, RvItemStatusFullErrorStaggered> boundListener;
  private OnModelUnboundListener<RvItemStatusFullErrorStaggeredModel, RvItemStatusFullErrorStaggered> unboundListener;
  private OnModelVisibilityStateChangedListener<RvItemStatusFullErrorStaggeredModel, RvItemStatusFullErrorStaggered> visibilityListener;

  /**
   * Taking the whole span count fills the row in a grid: with 3 columns the item uses all 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public RvItemStatusFullErrorStaggered buildView(ViewGroup parent) {
    RvItemStatusFullErrorStaggered view = new RvItemStatusFullErrorStaggered(parent.getContext());
    // -1 is MATCH_PARENT, so the view fills its parent in both directions.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
    return view;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view comes only from buildView, so there is no layout to return.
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
    if (!(o instanceof RvItemStatusFullErrorStaggeredModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemStatusFullErrorStaggeredModel that = (RvItemStatusFullErrorStaggeredModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      return false;
    }
    if ((retryClick == null) != (that.retryClick == null)) {
      return false;
    }
    if (style != null ? !style.equals(that.style) : that.style != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(RvItemStatusFullErrorStaggered viewAlias, int position) {
    // The bound listener runs before validation, so a listener that changes the model is caught by
    // the check below.
    if (boundListener != null) {
      boundListener.onModelBound(this, viewAlias, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final RvItemStatusFullErrorStaggered viewAlias, final int position) {
    // Runs first so a setter call made after addTo is reported with this message before any
    // binding work.
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    // Checks the style against the default style in the background.
    if (!Objects.equals(style, viewAlias.getTag(R.id.epoxy_saved_view_style))) {
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
        @Override
        public void run() {
          try {
            // An AssertionError here becomes an IllegalStateException naming the position, thrown
            // on the pool thread rather than the binding thread.
            StyleApplierUtils.Companion.assertSameAttributes(new FullErrorStaggeredStyleApplier(viewAlias), style, DEFAULT_STYLE);
          } catch (AssertionError e) {
            throw new IllegalStateException(
                "RvItemStatusFullErrorStaggeredModel_ model at position "
                    + position
                    + " has an invalid style:\n\n"
                    + e.getMessage());
          }
        }
      });
    }
  }

  @Override
  public RvItemStatusFullErrorStaggeredModel id(long id) {
    super.id(id);
    return this;
  }

  public RvItemStatusFullErrorStaggeredModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public RvItemStatusFullErrorStaggeredModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public void onVisibilityChanged(float topOffset, float bottomOffset, int top, int bottom, RvItemStatusFullErrorStaggered view) {
    super.onVisibilityChanged(topOffset, bottomOffset, top, bottom, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemStatusFullErrorStaggered view) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public RvItemStatusFullErrorStaggeredModel setRetryClick(@Nullable kotlin.jvm.functions.Function0<Unit> retryClick) {
    // onMutation runs before the write so a change made after the model was added to a controller
    // is caught by the base model.
    onMutation();
    this.retryClick = retryClick;
    return this;
  }

  public RvItemStatusFullErrorStaggeredModel setStyle(Style style) {
    onMutation();
    this.style = style;
    return this;
  }

  public RvItemStatusFullErrorStaggeredModel configureStyle(
      StyleBuilderCallback<FullErrorStaggeredStyleApplier.FullErrorStaggeredStyleBuilder> builderCallback) {
    // The callback gets a builder already holding the defaults, so it only states what differs;
    // the result still passes through setStyle and onMutation.
    FullErrorStaggeredStyleApplier.FullErrorStaggeredStyleBuilder builder = new FullErrorStaggeredStyleApplier.FullErrorStaggeredStyleBuilder();
    builderCallback.buildStyle(builder.applyDefaults());
    return setStyle(builder.build());
  }

  /**
   * Built once for the class; handlePreBind checks a model's style against it.
   */
  private static final Style DEFAULT_STYLE
      = new FullErrorStaggeredStyleApplier.FullErrorStaggeredStyleBuilder()
      .applyDefaults()
      .build();

  public RvItemStatusFullErrorStaggeredModel setTipData(@Nullable CharSequence tip) {
    onMutation();
    // Writes into the existing StringAttributeData rather than replacing it.
    this.tip.setValue(tip);
    return this;
  }

  @Override
  public void unbind(RvItemStatusFullErrorStaggered view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    // Clearing the callback after unbinding keeps a recycled view from calling this model's
    // lambda.
    view.setRetryClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners and the callback add 1 or 0 by presence, matching the null checks in equals so
    // equal models hash alike.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (tip != null ? tip.hashCode() : 0);
    result = 31 * result + (retryClick != null ? 1 : 0);
    result = 31 * result + (style != null ? style.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(RvItemStatusFullErrorStaggered view) {
    // The saved-style tag records the last style applied to this view, so a recycled view styled
    // the same way skips the applier.
    if (!Objects.equals(style, view.getTag(R.id.epoxy_saved_view_style))) {
      new FullErrorStaggeredStyleApplier(view).apply(style);
      view.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bindView(view);
    // Callback and tip are set after the base bindView; the tip is turned into text with the
    // view's Context.
    view.setRetryClick(retryClick);
    view.setTip(tip.toString(view.getContext()));
  }

  @Override
  public void bind(RvItemStatusFullErrorStaggered view, EpoxyModel previousModel) {
    // A previous model of another type carries nothing to diff against, so this falls back to a
    // full bind.
    if (!(previousModel instanceof RvItemStatusFullErrorStaggeredModel)) {
      bind(view);
      return;
    }

    RvItemStatusFullErrorStaggeredModel that = (RvItemStatusFullErrorStaggeredModel) previousModel;
    // Compares with the previous model's style, not the view tag, and refreshes the tag whenever
    // it re-applies.
    if (!Objects.equals(style, that.style)) {
      new FullErrorStaggeredStyleApplier(view).apply(style);
      view.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bindView(view);
    // Only a change in presence updates the view: going from null to a lambda does, while
    // replacing one lambda with another leaves the earlier one on the view.
    if ((retryClick == null) != (that.retryClick == null)) {
      view.setRetryClick(retryClick);
    }
    // The tip is re-rendered only when its attribute data differs from the previous model's.
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      view.setTip(this.tip.toString(view.getContext()));
    }
  }

  @Override
  public String toString() {
    return "RvItemStatusFullErrorStaggeredModel_{"
        + "tip_StringAttributeData=" + tip
        + ", style=" + style
        + "}"
        + super.toString();
  }

}
