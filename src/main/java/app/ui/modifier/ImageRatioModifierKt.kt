package app.ui.modifier

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/**
 * Sizes the element to an image's [width]:[height] ratio. A side that is not positive (an image
 * whose size is unknown) leaves the modifier unchanged.
 */
fun Modifier.imageRatio(width: Int, height: Int): Modifier =
    if (width > 0 && height > 0) aspectRatio(width.toFloat() / height) else this
