package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Holds the local through which SSRTheme provides its [AppSpacingValues]. */
object AppSpacing {
    private val local = staticCompositionLocalOf<AppSpacingValues> { error("No AppSpacingValues: wrap the content in SSRTheme") }

    fun local(): ProvidableCompositionLocal<AppSpacingValues> = local
}
