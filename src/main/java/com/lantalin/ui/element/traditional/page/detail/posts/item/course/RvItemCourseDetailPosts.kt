/*
 * Course-detail row for a linked post, showing the SelectPostsInfo's content as its only text and
 * taking a tap listener for the whole row.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import com.lantalin.data.entity.posts.SelectPostsInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailPostsBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A post linked from a course. */
class RvItemCourseDetailPosts(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailPostsBinding>(context) {

    override val viewBinding: RvItemCourseDetailPostsBinding = RvItemCourseDetailPostsBinding.inflate(inflater, this)

    fun setInfo(info: SelectPostsInfo) {
        // The post's content goes in as it is; no title or author field is read.
        viewBinding.tvRvItemCourseDetailPosts.text = info.content
    }

    fun setClick(click: View.OnClickListener?) {
        // Bound on the row itself, not on the text view.
        bindClick(click)
    }
}
