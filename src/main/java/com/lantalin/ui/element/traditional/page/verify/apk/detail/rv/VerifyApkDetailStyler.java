/*
 * Applies Paris styles to a RvItemVerifyApkDetailRecord row and hands the ViewGroup-level
 * attributes to the ViewGroup applier on the same view. Its builder starts from the row's default
 * style.
 */
package com.lantalin.ui.element.traditional.page.verify.apk.detail.rv;

import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;

import androidx.annotation.UiThread;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;
import com.airbnb.paris.styles.Style;

@UiThread
public final class VerifyApkDetailStyler extends StyleApplier<RvItemVerifyApkDetailRecord, RvItemVerifyApkDetailRecord> {

  public VerifyApkDetailStyler(RvItemVerifyApkDetailRecord record) {
    super(record);
  }

  /**
   * Passes on the debug listener so the parent applier reports through the same listener as this
   * one.
   */
  @Override
  protected void applyParent(Style style) {
    // Apply the parent ViewGroup style to the same view.
    StyleApplier<ViewGroupProxy, ViewGroup> applier = new ViewGroupStyleApplier(getView());
    applier.setDebugListener(getDebugListener());
    applier.apply(style);
  }

  /**
   * Style builder for {@link RvItemVerifyApkDetailRecord}.
   */
  @UiThread
  public static final class StyleBuilder
      extends BaseStyleBuilder<StyleBuilder, VerifyApkDetailStyler> {

    public StyleBuilder withDefaults() {
      add(RvItemVerifyApkDetailRecord.Companion.getDefaultStyle());
      return this;
    }
  }

  /**
   * Extends the ViewGroup builder so that style builders here also offer the ViewGroup attributes.
   */
  public abstract static class BaseStyleBuilder<B extends BaseStyleBuilder<B, A>, A extends StyleApplier<?, ?>> extends ViewGroupStyleApplier.BaseStyleBuilder<B, A> {}
}
