/*
 * Turns each count into the localized selection label and passes it on.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.blankj.utilcode.util.StringUtils
import com.lantalin.ui.element.traditional.R
import kotlinx.coroutines.flow.FlowCollector

internal class SelectLabelCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value is read as a Number and truncated to Int before it fills the string resource.
        collector.emit(StringUtils.getString(R.string.string_create_album_select_format, (value as Number).toInt()))
    }
}
