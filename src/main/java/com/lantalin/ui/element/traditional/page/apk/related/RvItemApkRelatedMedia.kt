/*
 * Row view that shows a media entry's title and url as one text, with both the click and the
 * long-click handlers attached to that text rather than to the whole row.
 */
package com.lantalin.ui.element.traditional.page.apk.related

import android.content.Context
import android.view.View
import com.lantalin.data.entity.detail.apk.ApkMediaInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemApkRelatedMediaBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A media link of the app on its related page; a click opens it, a long click copies it. */
class RvItemApkRelatedMedia(context: Context) : BaseRvItemConstraintLayout<RvItemApkRelatedMediaBinding>(context) {
    override val viewBinding = RvItemApkRelatedMediaBinding.inflate(inflater, this)

    fun setInfo(info: ApkMediaInfo) {
        // Empty parts are dropped before joining: a title and a url give two lines, an empty title
        // leaves only the url, and both empty give an empty text.
        viewBinding.tvRvItemApkRelatedMediaUrl.text = listOf(info.title, info.url).filter { it.isNotEmpty() }.joinToString("\n")
    }

    fun setUrlClick(listener: View.OnClickListener?) {
        viewBinding.tvRvItemApkRelatedMediaUrl.bindClick(listener)
    }

    fun setUrlLongClick(listener: View.OnLongClickListener?) {
        viewBinding.tvRvItemApkRelatedMediaUrl.setOnLongClickListener(listener)
    }
}
