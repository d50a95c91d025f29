package com.lantalin.ui.element.traditional.page.detail.posts.item;

import androidx.annotation.Nullable;

import nq.a0_2;

/**
 * Every setter returns the builder so calls chain. The three actions take null.
 */
public interface GaltaFenActionBuilder {
    public GaltaFenActionBuilder setKey(@Nullable CharSequence key);

    public GaltaFenActionBuilder setEnabled(boolean enabled);

    public GaltaFenActionBuilder setHighlighted(boolean highlighted);

    public GaltaFenActionBuilder setExpanded(boolean expanded);

    public GaltaFenActionBuilder setOnClickAction(@Nullable xq.a_2<a0_2> onClickAction);

    public GaltaFenActionBuilder setOnLongClickAction(@Nullable xq.a_2<a0_2> onLongClickAction);

    public GaltaFenActionBuilder setOnExpandAction(@Nullable xq.a_2<a0_2> onExpandAction);

}
