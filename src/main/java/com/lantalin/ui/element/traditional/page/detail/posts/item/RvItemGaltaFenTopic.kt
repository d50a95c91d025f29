/*
 * Shows a topic's text. It takes a CharSequence so styled text keeps its spans, and it has no
 * click handling.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenTopicBinding

/** A post's topic. */
class RvItemGaltaFenTopic(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenTopicBinding>(context) {

    override val viewBinding: RvItemGaltaFenTopicBinding = RvItemGaltaFenTopicBinding.inflate(inflater, this)

    fun setInfo(info: CharSequence) {
        viewBinding.tvRvItemGaltaFenTopic.text = info
    }
}
