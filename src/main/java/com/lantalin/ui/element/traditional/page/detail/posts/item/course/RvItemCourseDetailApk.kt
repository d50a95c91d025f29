/*
 * Course-detail row for a linked app, showing a SimpleApkInfo10's icon and label, with a
 * caller-supplied tap listener.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import com.lantalin.data.entity.apk.simple.SimpleApkInfo10
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** An app a course links to. */
class RvItemCourseDetailApk(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailApkBinding>(context) {
    override val viewBinding = RvItemCourseDetailApkBinding.inflate(inflater, this)

    fun setInfo(info: SimpleApkInfo10) {
        viewBinding.ivRvItemCourseDetailApkIcon.loadImage(info.icon)
        // The label field is the shown name; no version or other text is set.
        viewBinding.tvRvItemCourseDetailApkName.text = info.label
    }

    fun setClick(listener: View.OnClickListener?) {
        // bindClick runs on the row itself, so the icon and the name share one tap target.
        bindClick(listener)
    }
}
