/*
 * Declares the chainable setters of a header item model; each one returns the builder, so calls
 * can be strung together. The title can be given as a string resource or as text, and the click
 * handler is an optional no-argument Kotlin callback.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface GaltaFenHeaderModelBuilder {
  /** 标题 */
  GaltaFenHeaderModelBuilder setTitleRes(@StringRes int titleRes);

  /** 标题 */
  GaltaFenHeaderModelBuilder setTitle(@NonNull CharSequence title);

  /** 标题颜色 */
  GaltaFenHeaderModelBuilder setTitleColorRes(@ColorRes int titleColorRes);

  /** 内间距 */
  GaltaFenHeaderModelBuilder setPaddingRes(int paddingRes);

  /** 描述 */
  GaltaFenHeaderModelBuilder setDescription(@Nullable CharSequence description);

  /** 点击事件 */
  GaltaFenHeaderModelBuilder setOnClick(@Nullable Function0<Unit> onClick);

  GaltaFenHeaderModelBuilder setBackgroundColorRes(@ColorRes int backgroundColorRes);
}
