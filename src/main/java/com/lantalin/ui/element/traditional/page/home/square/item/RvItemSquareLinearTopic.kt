/*
 * Shows one topic of a square row as text, which setInfo sets again on each bind of a recycled
 * view.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareLinearTopicBinding

/** A topic in a square row. */
class RvItemSquareLinearTopic(context: Context) : BaseRvItemConstraintLayout<RvItemSquareLinearTopicBinding>(context) {

    override val viewBinding: RvItemSquareLinearTopicBinding = RvItemSquareLinearTopicBinding.inflate(inflater, this)

    /**
     * The topic replaces the previous item's text in full, with no trimming or formatting.
     */
    fun setInfo(topic: String) {
        viewBinding.tvRvItemSquareLinearTopic.text = topic
    }
}
