package com.lantalin.ui.element.traditional.page.verify.apk.detail.rv;

import android.view.ViewGroup;

import androidx.annotation.UiThread;

@UiThread
public final class VerifyApkDetailStyler extends k1.b_2<RvItemVerifyApkDetailRecord, RvItemVerifyApkDetailRecord> {

  /**
   * Wraps a single record view. The annotation limits styling to the UI thread.
   */
  public VerifyApkDetailStyler(RvItemVerifyApkDetailRecord record) {
    super(record);
  }

  @Override
  protected void b(o1.d_2 style) {
    // Apply the parent ViewGroup style to the same view.
    k1.b_2<n1.c_2, ViewGroup> applier = new b.a_2(g());
    applier.j(e());
    applier.a(style);
  }

  /**
   * Style builder for {@link RvItemVerifyApkDetailRecord}.
   */
  @UiThread
  public static final class StyleBuilder
      extends BaseStyleBuilder<StyleBuilder, VerifyApkDetailStyler> {

    /**
     * Seeds the builder with the view's own default style, so later builder calls only override
     * it.
     */
    public StyleBuilder withDefaults() {
      a(RvItemVerifyApkDetailRecord.Companion.getDefaultStyle());
      return this;
    }
  }

  public abstract static class BaseStyleBuilder<B extends BaseStyleBuilder<B, A>, A extends k1.b_2<?, ?>> extends b.a_2.a_3<B, A> {}
}
