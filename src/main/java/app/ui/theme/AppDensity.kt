package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Density

/** Holds the local that keeps the device's own density under SSRTheme's 1080-pixel scaling. */
object AppDensity {
    private val local = staticCompositionLocalOf<Density> { error("No AppDensity: wrap the content in SSRTheme") }

    fun local(): ProvidableCompositionLocal<Density> = local
}
