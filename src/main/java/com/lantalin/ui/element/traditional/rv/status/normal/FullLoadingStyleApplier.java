/*
 * A Paris style applier for RvItemStatusFullLoading with no attributes of its own. applyParent
 * passes the full style to a ViewGroupStyleApplier wrapped around the same view, and that applier
 * sets the ViewGroup-level attributes.
 */
package com.lantalin.ui.element.traditional.rv.status.normal;

import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;

import androidx.annotation.UiThread;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;
import com.airbnb.paris.styles.Style;

/** Paris style applier of {@link RvItemStatusFullLoading}; its parent styles are those of a ViewGroup. */
@UiThread
public final class FullLoadingStyleApplier extends StyleApplier<RvItemStatusFullLoading, RvItemStatusFullLoading> {
  public FullLoadingStyleApplier(RvItemStatusFullLoading view) {
    super(view);
  }

  @Override
  protected void applyParent(Style style) {
    StyleApplier<ViewGroupProxy, ViewGroup> applier = new ViewGroupStyleApplier(getView());
    // The debug listener is handed on, so reports made while the parent attributes are applied
    // reach this applier's listener.
    applier.setDebugListener(getDebugListener());
    applier.apply(style);
  }

  /**
   * A builder base carrying the ViewGroup style setters. The self-type B keeps chained calls
   * returning the concrete builder.
   */
  public abstract static class BaseFullLoadingStyleBuilder<B extends BaseFullLoadingStyleBuilder<B, A>, A extends StyleApplier<?, ?>> extends ViewGroupStyleApplier.BaseStyleBuilder<B, A> {
    public BaseFullLoadingStyleBuilder(A applier) {
      super(applier);
    }

    public BaseFullLoadingStyleBuilder() {
    }
  }
}
