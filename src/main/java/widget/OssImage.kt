package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.lantalin.data.entity.media.ImageLoadLevel
import com.lantalin.data.entity.media.OssImageInfo
import theme.LocalAppColors

/**
 * An OSS image loaded from its url with Glide; a plain colour until it loads. The [level] callers
 * ask for is not applied: how a level maps to the CDN's image sizes is not in the tree.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OssImage(image: OssImageInfo, level: ImageLoadLevel, modifier: Modifier, contentScale: ContentScale) {
    val placeholder = placeholder(ColorPainter(LocalAppColors.current.placeholder()))
    GlideImage(
        model = image.url,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        loading = placeholder,
        failure = placeholder,
    )
}
