package com.lantalin.data.network.entity.common

/** A styled run of rich text as the server sends it: the style's [tag], the [text] and its [range]. */
data class NetRichStyleInfo(
    val tag: String,
    val text: String,
    val range: List<Int>,
)
