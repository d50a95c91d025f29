package com.lantalin.ui.element.traditional.rv.status.staggered;

import androidx.annotation.UiThread;

import com.lantalin.ui.element.traditional.rv.status.normal.FullErrorStyleApplier;
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusFullError;

@UiThread
public final class FullErrorStaggeredStyleApplier extends k1.b_2<RvItemStatusFullErrorStaggered, RvItemStatusFullErrorStaggered> {
  public FullErrorStaggeredStyleApplier(RvItemStatusFullErrorStaggered view) {
    super(view);
  }

  @Override
  protected void b(o1.d_2 style) {
    // Styling is handed to the non-staggered FullErrorStyleApplier. j(e()) is called on it before
    // a(style).
    k1.b_2<RvItemStatusFullError, RvItemStatusFullError> applier = new FullErrorStyleApplier(g());
    applier.j(e());
    applier.a(style);
  }

  @UiThread
  public static final class FullErrorStaggeredStyleBuilder extends BaseFullErrorStaggeredStyleBuilder<FullErrorStaggeredStyleBuilder, FullErrorStaggeredStyleApplier> {
    public FullErrorStaggeredStyleBuilder applyDefaults() {
      // Starts the builder from the staggered view's own default style.
      a(RvItemStatusFullErrorStaggered.Companion.getDefaultStyle());
      return this;
    }
  }

  /**
   * Inherits the non-staggered builder's setters. The self-typed B keeps chained calls returning
   * the concrete builder.
   */
  public static abstract class BaseFullErrorStaggeredStyleBuilder<B extends BaseFullErrorStaggeredStyleBuilder<B, A>, A extends k1.b_2<?, ?>> extends FullErrorStyleApplier.BaseFullErrorStyleBuilder<B, A> {}
}
