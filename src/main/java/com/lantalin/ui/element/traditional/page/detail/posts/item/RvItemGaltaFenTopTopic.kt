/*
 * Shows a topic's text from a key-value pair, with a top marker and a tap handler on the whole
 * row.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemGaltaFenTopTopicBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A topic of a post, marked when it is the post's top topic. */
class RvItemGaltaFenTopTopic(context: Context) : BaseRvItemConstraintLayout<RvItemGaltaFenTopTopicBinding>(context) {

    override val viewBinding: RvItemGaltaFenTopTopicBinding = RvItemGaltaFenTopTopicBinding.inflate(inflater, this)

    fun setInfo(info: KeyValue) {
        // Only the value is shown; the key is not read here.
        viewBinding.tvRvItemGaltaFenTopTopic.text = info.value
    }

    fun setIsTop(isTop: Boolean) {
        // false sets the marker to GONE, so it takes no space when the topic is not on top.
        viewBinding.tvRvItemGaltaFenTopTopicTop.isVisible = isTop
    }

    fun setClick(click: View.OnClickListener?) {
        // Bound on the row itself, so a tap anywhere on it counts.
        bindClick(click)
    }
}
