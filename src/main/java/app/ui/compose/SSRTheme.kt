/*
 * Sets up the app theme inside MaterialTheme. It records the real screen density under AppDensity,
 * then swaps LocalDensity for a factor based on screen width, then provides spacing values before
 * running content. The real density is captured first, before the override replaces it.
 */
package app.ui.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.album.icon.AlbumIconSize
import app.ui.theme.AppDensity
import app.ui.theme.AppSpacing
import app.ui.theme.AppSpacingValues

/**
 * 初始化theme
 */
@Composable
fun SSRTheme(
    content: @Composable() () -> Unit,
) {
    MaterialTheme {
        val dm = LocalContext.current.resources.displayMetrics
        val density = LocalDensity.current
        // Scales so 1 dp equals screenWidth/1080 pixels, making the screen 1080 dp wide; a 720 px
        // wide screen gives 0.667.
        val df = dm.widthPixels / 1080f
        // Keeps the true device density reachable after LocalDensity is overridden below.
        CompositionLocalProvider(AppDensity.local() provides density) {
            LocalDensityProvider(df) {
                // Built inside the overridden density, so listSpacing converts to pixels with the
                // width-based factor.
                val appSpacing = AppSpacingValues(
                    listSpacing = Dp(AlbumIconSize.Default.dpSize())
                )
                CompositionLocalProvider(AppSpacing.local() provides appSpacing) {
                    content()
                }
            }
        }
    }
}


/**
 * Replaces LocalDensity for content. Font scale defaults to the outer density's value, so sp text
 * still follows the user's font setting.
 */
@Composable
fun LocalDensityProvider(density: Float, fontScale: Float = LocalDensity.current.fontScale, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density,
            fontScale = fontScale
        )
    ) {
        content()
    }
}
