/*
 * Course-detail row that shows the course's title string in one TextView.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailTitleBinding

/** A course's title. */
class RvItemCourseDetailTitle(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailTitleBinding>(context) {

    override val viewBinding: RvItemCourseDetailTitleBinding = RvItemCourseDetailTitleBinding.inflate(inflater, this)

    fun setInfo(title: String) {
        // Takes a non-null String, so a caller with no title must pick a fallback before binding.
        viewBinding.tvRvItemCourseDetailTitle.text = title
    }
}
