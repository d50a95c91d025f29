package app.style

import androidx.compose.ui.text.SpanStyle
import app.style.spec.StyleSpec

/**
 * Maps text styles to Compose span styles and to the tags they are stored under, and tags back to
 * styles. Styles a subclass does not handle have no span style and an empty tag.
 */
abstract class StyleMapper {
    open fun createSpanStyle(style: StyleSpec): SpanStyle? = null

    open fun createTag(style: StyleSpec, simple: Boolean): String = ""

    abstract fun createSpan(tag: String): StyleSpec
}
