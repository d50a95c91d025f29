/*
 * An item for one topic a reviewer can choose. setTopic shows the topic's value text, setIsSelect
 * marks and colours it, and setClick makes the whole item tappable.
 */
package com.lantalin.ui.element.traditional.page.verify.posts.detail.rv

import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemVerifyGaltaFenTopicBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A topic the reviewer can give a post; the chosen one shows selected. */
class RvItemVerifyGaltaFenTopic(context: Context) : BaseRvItemConstraintLayout<RvItemVerifyGaltaFenTopicBinding>(context) {
    override val viewBinding = RvItemVerifyGaltaFenTopicBinding.inflate(inflater, this)

    fun setTopic(topic: KeyValue) {
        // Only the value is shown; the key is not read here.
        viewBinding.tvRvItemVerifyGaltaFenTopicTopic.text = topic.value
    }

    fun setIsSelect(isSelect: Boolean) {
        // Selection changes two things: the view's selected state and its text colour, which is
        // the primary colour when chosen and black otherwise.
        viewBinding.tvRvItemVerifyGaltaFenTopicTopic.isSelected = isSelect
        viewBinding.tvRvItemVerifyGaltaFenTopicTopic.setTextColor(if (isSelect) ColorUtils.getColor(R.color.colorPrimary) else Color.BLACK)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
