/*
 * Styles a RvItemStatusFullErrorStaggered view with Paris by handing each style to the
 * non-staggered FullErrorStyleApplier. The staggered view can be passed there because it is a
 * RvItemStatusFullError. The nested builder keeps the parent builder's setters through a
 * self-typed base and adds only a shortcut that seeds the staggered default style.
 */
package com.lantalin.ui.element.traditional.rv.status.staggered;

import androidx.annotation.UiThread;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.styles.Style;

import com.lantalin.ui.element.traditional.rv.status.normal.FullErrorStyleApplier;
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusFullError;

@UiThread
public final class FullErrorStaggeredStyleApplier extends StyleApplier<RvItemStatusFullErrorStaggered, RvItemStatusFullErrorStaggered> {
  public FullErrorStaggeredStyleApplier(RvItemStatusFullErrorStaggered view) {
    super(view);
  }

  @Override
  protected void applyParent(Style style) {
    // Styling is handed to the non-staggered FullErrorStyleApplier.
    // setDebugListener(getDebugListener()) is called on it before apply(style).
    StyleApplier<RvItemStatusFullError, RvItemStatusFullError> applier = new FullErrorStyleApplier(getView());
    // Forwarding the listener lets debug output from the delegated apply reach whoever configured
    // this applier.
    applier.setDebugListener(getDebugListener());
    applier.apply(style);
  }

  @UiThread
  public static final class FullErrorStaggeredStyleBuilder extends BaseFullErrorStaggeredStyleBuilder<FullErrorStaggeredStyleBuilder, FullErrorStaggeredStyleApplier> {
    /**
     * Adds the staggered default style first, so setters chained afterwards add their attributes
     * on top of it.
     */
    public FullErrorStaggeredStyleBuilder applyDefaults() {
      add(RvItemStatusFullErrorStaggered.Companion.getDefaultStyle());
      return this;
    }
  }

  /**
   * Self-typed so inherited setters return B and a chain stays on the concrete builder.
   */
  public static abstract class BaseFullErrorStaggeredStyleBuilder<B extends BaseFullErrorStaggeredStyleBuilder<B, A>, A extends StyleApplier<?, ?>> extends FullErrorStyleApplier.BaseFullErrorStyleBuilder<B, A> {}
}
