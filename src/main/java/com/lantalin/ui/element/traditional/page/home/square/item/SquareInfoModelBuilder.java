/*
 * Chainable setters for a model's text id and a non-null String info, each returning the builder.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SquareInfoModelBuilder {

    SquareInfoModelBuilder setId(@Nullable CharSequence key);

    SquareInfoModelBuilder info(@NonNull String info);
}
