package com.lantalin.ui.element.traditional.rv.status.staggered;

import androidx.annotation.UiThread;

import com.lantalin.ui.element.traditional.rv.status.normal.FullLoadingStyleApplier;
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusFullLoading;

@UiThread
public final class FullLoadingStaggeredStyleApplier extends k1.b_2<RvItemStatusFullLoadingStaggered, RvItemStatusFullLoadingStaggered> {
  public FullLoadingStaggeredStyleApplier(RvItemStatusFullLoadingStaggered view) {
    super(view);
  }

  @Override
  protected void b(o1.d_2 style) {
    // Styling is handed to the non-staggered FullLoadingStyleApplier. j(e()) is called on it
    // before a(style).
    k1.b_2<RvItemStatusFullLoading, RvItemStatusFullLoading> applier = new FullLoadingStyleApplier(g());
    applier.j(e());
    applier.a(style);
  }

  @UiThread
  public static final class FullLoadingStaggeredStyleBuilder extends BaseFullLoadingStaggeredStyleBuilder<FullLoadingStaggeredStyleBuilder, FullLoadingStaggeredStyleApplier> {
    public FullLoadingStaggeredStyleBuilder applyDefaults() {
      // Starts the builder from the staggered view's own default style.
      a(RvItemStatusFullLoadingStaggered.Companion.getDefaultStyle());
      return this;
    }
  }

  /**
   * Inherits the non-staggered builder's setters. The self-typed B keeps chained calls returning
   * the concrete builder.
   */
  public static abstract class BaseFullLoadingStaggeredStyleBuilder<B extends BaseFullLoadingStaggeredStyleBuilder<B, A>, A extends k1.b_2<?, ?>> extends FullLoadingStyleApplier.BaseFullLoadingStyleBuilder<B, A> {}
}
