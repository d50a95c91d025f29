/*
 * Course-detail row for a text block, whose plain-text overload writes the text into a single
 * TextView.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailTextBinding
import content.text.model.RichText
import content.text.model.Text

/** A text item of a course, plain or rich. */
class RvItemCourseDetailText(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailTextBinding>(context) {
    override val viewBinding = RvItemCourseDetailTextBinding.inflate(inflater, this)

    fun setInfo(info: Text?) {
        // A null Text yields null, which TextView shows as empty, so a reused row does not keep
        // its earlier text.
        viewBinding.tvRvItemCourseDetailTextText.text = info?.text
    }

    fun setInfo(info: RichText?) {
    }
}
