package com.lantalin.ui.element.traditional.page.detail.posts.item;

import androidx.annotation.Nullable;

import kotlin.Unit;

/**
 * Every setter returns the builder so calls chain. The three actions take null.
 */
public interface GaltaFenActionBuilder {
    public GaltaFenActionBuilder setKey(@Nullable CharSequence key);

    public GaltaFenActionBuilder setEnabled(boolean enabled);

    public GaltaFenActionBuilder setHighlighted(boolean highlighted);

    public GaltaFenActionBuilder setExpanded(boolean expanded);

    public GaltaFenActionBuilder setOnClickAction(@Nullable kotlin.jvm.functions.Function0<Unit> onClickAction);

    public GaltaFenActionBuilder setOnLongClickAction(@Nullable kotlin.jvm.functions.Function0<Unit> onLongClickAction);

    public GaltaFenActionBuilder setOnExpandAction(@Nullable kotlin.jvm.functions.Function0<Unit> onExpandAction);

}
