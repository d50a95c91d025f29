package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import theme.LocalAppColors

/** An image loaded from [url] with Glide, cropped to fill [modifier]'s bounds; a plain colour until it loads. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UrlImage(url: String, modifier: Modifier) {
    val placeholder = placeholder(ColorPainter(LocalAppColors.current.placeholder()))
    GlideImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        loading = placeholder,
        failure = placeholder,
    )
}
