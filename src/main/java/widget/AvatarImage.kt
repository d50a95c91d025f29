/*
 * Shows a user's picture through Glide's Compose integration, with one theme-coloured painter
 * filling in both while loading and on failure, so a null or unreachable avatar still draws a
 * filled circle.
 */
package widget

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import theme.LocalAppColors

/** A user's avatar loaded from [avatar] with Glide, cropped into a circle; a plain circle without one. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AvatarImage(avatar: String?, modifier: Modifier) {
    // The colour comes from LocalAppColors during composition, so it follows the current theme,
    // and the same painter object serves both states.
    val placeholder = placeholder(ColorPainter(LocalAppColors.current.placeholder()))
    // The clip is chained after the caller's modifier, so any size set there comes first; the crop
    // then fills that circle.
    GlideImage(
        model = avatar,
        contentDescription = null,
        modifier = modifier.clip(CircleShape),
        contentScale = ContentScale.Crop,
        loading = placeholder,
        failure = placeholder,
    )
}
