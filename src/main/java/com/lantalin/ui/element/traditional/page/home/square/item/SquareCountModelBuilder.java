/*
 * Chainable setters for a count model's text id and int info; SquareApksCountModel implements
 * them.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

import androidx.annotation.Nullable;

public interface SquareCountModelBuilder {

    SquareCountModelBuilder setId(@Nullable CharSequence key);

    SquareCountModelBuilder setInfo(int info);
}
