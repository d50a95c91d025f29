package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/** The spacing SSRTheme provides: [listSpacing] between the items of a list. */
@Immutable
data class AppSpacingValues(val listSpacing: Dp)
