/*
 * Course-detail row for a user named in the course, shown by nickname with a fallback, and taking
 * a tap listener for the whole row.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import com.lantalin.data.entity.user.simple.SimpleUserInfo3
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailUserBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A user named in a course. */
class RvItemCourseDetailUser(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailUserBinding>(context) {

    override val viewBinding: RvItemCourseDetailUserBinding = RvItemCourseDetailUserBinding.inflate(inflater, this)

    fun setInfo(info: SimpleUserInfo3) {
        // ifEmpty falls back only on an empty nickname. With nickname "" and userId "42", the row
        // shows "42". A nickname made of spaces is not empty and is shown as it is.
        viewBinding.tvRvItemCourseDetailUser.text = info.nickname.ifEmpty { info.userId }
    }

    fun setClick(click: View.OnClickListener?) {
        bindClick(click)
    }
}
