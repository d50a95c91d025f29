/*
 * Supplies the common "more" string resource, reading it again through StringUtils on every call
 * instead of caching it.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.blankj.utilcode.util.StringUtils
import com.lantalin.ui.element.traditional.R

internal object MoreTextProvider : () -> String {
    override fun invoke(): String {
        return StringUtils.getString(R.string.string_common_more)
    }
}
