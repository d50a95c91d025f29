/*
 * Declares the setters that build a switch row: its id, its text, whether it is checked, and what
 * a click runs.
 */
package app.manage.epoxy;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chainable setters for ManageSwitchModel; each returns the builder.
 */
public interface ManageSwitchModelBuilder {
    ManageSwitchModelBuilder id(@Nullable CharSequence id);

    /**
     * Takes a string resource id rather than the text itself.
     */
    ManageSwitchModelBuilder info(@StringRes int info);

    ManageSwitchModelBuilder checked(boolean checked);

    ManageSwitchModelBuilder click(@Nullable Function0<Unit> click);
}
