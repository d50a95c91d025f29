/*
 * Course-detail row for a linked group that shows only the GaltaFenGroupInfo's groupName and
 * passes a tap listener on to the row.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import com.lantalin.data.entity.posts.detail.GaltaFenGroupInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailGroupBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A group a course links to, by its name. */
class RvItemCourseDetailGroup(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailGroupBinding>(context) {
    override val viewBinding = RvItemCourseDetailGroupBinding.inflate(inflater, this)

    fun setInfo(info: GaltaFenGroupInfo) {
        viewBinding.tvRvItemCourseDetailGroupName.text = info.groupName
    }

    fun setClick(listener: View.OnClickListener?) {
        // Bound on the row rather than on the name view, so the whole item is the tap target for
        // whatever listener the caller passes.
        bindClick(listener)
    }
}
