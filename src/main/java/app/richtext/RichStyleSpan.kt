package app.richtext

import app.style.spec.StyleSpec
import com.lantalin.data.entity.common.rich.RichStyle

/** A rich-text [style] as a [StyleSpec]. */
data class RichStyleSpan(val style: RichStyle) : StyleSpec
