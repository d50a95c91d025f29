/*
 * Declares a fluent builder contract for an action row. Every setter returns the builder itself,
 * so calls chain. The values cover a key, display flags and nullable callbacks typed as Kotlin
 * no-argument Function0 returning Unit, so Kotlin lambdas can be passed straight in.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

import androidx.annotation.Nullable;

import kotlin.Unit;

public interface GaltaFenActionBuilder {
    public GaltaFenActionBuilder setKey(@Nullable CharSequence key);

    public GaltaFenActionBuilder setEnabled(boolean enabled);

    public GaltaFenActionBuilder setHighlighted(boolean highlighted);

    public GaltaFenActionBuilder setExpanded(boolean expanded);

    public GaltaFenActionBuilder setOnClickAction(@Nullable kotlin.jvm.functions.Function0<Unit> onClickAction);

    public GaltaFenActionBuilder setOnLongClickAction(@Nullable kotlin.jvm.functions.Function0<Unit> onLongClickAction);

    public GaltaFenActionBuilder setOnExpandAction(@Nullable kotlin.jvm.functions.Function0<Unit> onExpandAction);

    public GaltaFenActionBuilder passClick(@Nullable kotlin.jvm.functions.Function0<Unit> passClick);

    public GaltaFenActionBuilder refuseClick(@Nullable kotlin.jvm.functions.Function0<Unit> refuseClick);

    public GaltaFenActionBuilder greatClick(@Nullable kotlin.jvm.functions.Function0<Unit> greatClick);

    /**
     * The show flags are plain booleans, paired by name with the pass, refuse and great callbacks
     * above.
     */
    public GaltaFenActionBuilder showPass(boolean showPass);

    public GaltaFenActionBuilder showRefuse(boolean showRefuse);

    public GaltaFenActionBuilder showGreat(boolean showGreat);

}
