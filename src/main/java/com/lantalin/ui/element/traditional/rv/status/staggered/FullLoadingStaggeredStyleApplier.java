/*
 * Applies Paris styles to a RvItemStatusFullLoadingStaggered view by passing them, with this
 * applier's debug listener, to FullLoadingStyleApplier. The call compiles because the staggered
 * view is a RvItemStatusFullLoading. Its builder inherits all setters from the parent builder and
 * adds only applyDefaults.
 */
package com.lantalin.ui.element.traditional.rv.status.staggered;

import androidx.annotation.UiThread;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.styles.Style;

import com.lantalin.ui.element.traditional.rv.status.normal.FullLoadingStyleApplier;
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusFullLoading;

@UiThread
public final class FullLoadingStaggeredStyleApplier extends StyleApplier<RvItemStatusFullLoadingStaggered, RvItemStatusFullLoadingStaggered> {
  public FullLoadingStaggeredStyleApplier(RvItemStatusFullLoadingStaggered view) {
    super(view);
  }

  @Override
  protected void applyParent(Style style) {
    // Styling is handed to the non-staggered FullLoadingStyleApplier.
    // setDebugListener(getDebugListener()) is called on it before apply(style).
    StyleApplier<RvItemStatusFullLoading, RvItemStatusFullLoading> applier = new FullLoadingStyleApplier(getView());
    applier.setDebugListener(getDebugListener());
    applier.apply(style);
  }

  @UiThread
  public static final class FullLoadingStaggeredStyleBuilder extends BaseFullLoadingStaggeredStyleBuilder<FullLoadingStaggeredStyleBuilder, FullLoadingStaggeredStyleApplier> {
    /**
     * Seeding the staggered default first gives later chained setters a base to add to.
     */
    public FullLoadingStaggeredStyleBuilder applyDefaults() {
      add(RvItemStatusFullLoadingStaggered.Companion.getDefaultStyle());
      return this;
    }
  }

  /**
   * The type parameter B is the concrete builder, so inherited setters return it and chains need
   * no casts.
   */
  public static abstract class BaseFullLoadingStaggeredStyleBuilder<B extends BaseFullLoadingStaggeredStyleBuilder<B, A>, A extends StyleApplier<?, ?>> extends FullLoadingStyleApplier.BaseFullLoadingStyleBuilder<B, A> {}
}
