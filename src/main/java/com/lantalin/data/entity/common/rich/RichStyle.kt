package com.lantalin.data.entity.common.rich

/**
 * A style of a run of rich text. [tag] is its text form, which [parse] reads back.
 */
sealed class RichStyle(val tag: String) {

    object None : RichStyle("")

    object Bold : RichStyle("b")

    object Italic : RichStyle("i")

    /** Font size in sp. */
    data class FontSize(val size: Int) : RichStyle("$SIZE_PREFIX$size")

    /** ARGB colour. */
    data class FontColor(val color: Int) : RichStyle(COLOR_PREFIX + "%08X".format(color))

    object UnderLine : RichStyle("u")

    object DeleteLine : RichStyle("s")

    object UnderDeleteLine : RichStyle("us")

    companion object {
        private const val SIZE_PREFIX = "size:"
        private const val COLOR_PREFIX = "color:#"

        /** The style whose [tag] is [tag]; an unknown or malformed tag gives [None]. */
        fun parse(tag: String): RichStyle = when {
            tag == Bold.tag -> Bold
            tag == Italic.tag -> Italic
            tag == UnderLine.tag -> UnderLine
            tag == DeleteLine.tag -> DeleteLine
            tag == UnderDeleteLine.tag -> UnderDeleteLine
            tag.startsWith(SIZE_PREFIX) ->
                tag.removePrefix(SIZE_PREFIX).toIntOrNull()?.let { FontSize(it) } ?: None
            tag.startsWith(COLOR_PREFIX) ->
                tag.removePrefix(COLOR_PREFIX).toLongOrNull(16)?.let { FontColor(it.toInt()) } ?: None
            else -> None
        }

        /** Same as [parse]. */
        fun fromTag(tag: String): RichStyle = parse(tag)
    }
}
