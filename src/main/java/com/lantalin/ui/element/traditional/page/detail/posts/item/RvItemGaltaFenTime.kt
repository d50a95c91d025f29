/*
 * Formats a time in milliseconds as year-month-day hour:minute, using the device's default locale
 * and time zone.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenTimeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** When a post was sent, from its time in milliseconds. */
class RvItemGaltaFenTime(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenTimeBinding>(context) {

    override val viewBinding: RvItemGaltaFenTimeBinding = RvItemGaltaFenTimeBinding.inflate(inflater, this)

    fun setInfo(info: Long) {
        // Makes a new formatter on each call instead of sharing one. For example, 0 in a UTC zone
        // gives 1970-01-01 00:00.
        viewBinding.tvRvItemGaltaFenTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(info))
    }
}
