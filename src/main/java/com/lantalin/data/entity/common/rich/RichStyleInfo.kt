package com.lantalin.data.entity.common.rich

/** A run of rich text: the [text], its [range] in the whole text, and its [style]. */
data class RichStyleInfo(
    val text: String,
    val range: List<Int>,
    val style: RichStyle,
)
