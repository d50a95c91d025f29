/*
 * Chainable configuration contract for a "more" row, implemented by HomeConversationMoreModel,
 * whose overrides return the model itself so calls through this interface still chain.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import kotlin.Unit;

public interface MoreBuilder {
    MoreBuilder setKey(@Nullable CharSequence key);

    MoreBuilder setTitle(@StringRes int titleRes);

    MoreBuilder setClick(@Nullable kotlin.jvm.functions.Function0<Unit> clickListener);

    MoreBuilder setBg(@NonNull Drawable bg);
}
