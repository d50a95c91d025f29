/*
 * Course-detail row for a linked album, where setInfo shows the PostsDetailAlbumInfo title and
 * setClick hands over a tap listener.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import entity.PostsDetailAlbumInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCourseDetailAlbumBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** An album a course links to. */
class RvItemCourseDetailAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailAlbumBinding>(context) {
    override val viewBinding = RvItemCourseDetailAlbumBinding.inflate(inflater, this)

    fun setInfo(info: PostsDetailAlbumInfo) {
        viewBinding.tvRvItemCourseDetailAlbumTitle.text = info.title
    }

    fun setClick(listener: View.OnClickListener?) {
        // Called with this row as receiver, so the whole item takes the tap, not only the title
        // text.
        bindClick(listener)
    }
}
