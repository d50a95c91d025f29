/*
 * Turns RichStyle values into Compose SpanStyle objects and string tags, and tags back into spans,
 * on top of StyleMapper. Specs that are RichStyleSpan are handled here. Any other spec falls
 * through to the base class's createSpanStyle and createTag.
 */
package app.richtext

import app.style.StyleMapper
import app.style.spec.StyleSpec
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.lantalin.data.entity.common.rich.RichStyle

object RichTextStyleMapper : StyleMapper() {

    /**
     * The when has no else branch, so a new RichStyle subtype will not compile until it gets a
     * branch here. None gives no span rather than an empty style, and UnderDeleteLine merges
     * underline and strike-through into one combined TextDecoration.
     */
    private fun toSpanStyle(style: RichStyle): SpanStyle? {
        return when (style) {
            RichStyle.None -> null

            is RichStyle.Bold -> SpanStyle(fontWeight = FontWeight.Bold)
            is RichStyle.Italic -> SpanStyle(fontStyle = FontStyle.Italic)

            is RichStyle.FontSize -> SpanStyle(fontSize = style.size.sp)
            is RichStyle.FontColor -> SpanStyle(color = Color(style.color))

            is RichStyle.UnderLine -> SpanStyle(
                textDecoration = TextDecoration.Underline
            )

            is RichStyle.DeleteLine -> SpanStyle(
                textDecoration = TextDecoration.LineThrough
            )

            is RichStyle.UnderDeleteLine -> SpanStyle(
                textDecoration = TextDecoration.combine(
                    listOf(
                        TextDecoration.Underline,
                        TextDecoration.LineThrough
                    )
                )
            )
        }
    }

    override fun createSpanStyle(style: StyleSpec): SpanStyle? {
        return if (style is RichStyleSpan) {
            toSpanStyle(style.style)
        } else {
            super.createSpanStyle(style)
        }
    }

    override fun createTag(style: StyleSpec, simple: Boolean): String {
        return if (style is RichStyleSpan) {
            style.style.tag
        } else {
            super.createTag(style, simple)
        }
    }

    /**
     * Every tag goes to RichStyle.parse with no base-class fallback, so this mapper always
     * produces a RichStyleSpan, including for tags that createTag took from the base class.
     */
    override fun createSpan(tag: String): RichStyleSpan {
        return RichStyleSpan(RichStyle.parse(tag))
    }
}
