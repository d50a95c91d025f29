/*
 * A row view for one app in the newest list. It shows the icon and name of an IndexItemApk and
 * passes any click listener to bindClick.
 */
package com.lantalin.ui.element.traditional.page.home.index.newest

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemIndexNewestBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import indexdata.IndexItemApk

/** An app in the home index's newest list. */
class RvItemIndexNewest(context: Context) : BaseRvItemConstraintLayout<RvItemIndexNewestBinding>(context) {
    override val viewBinding = RvItemIndexNewestBinding.inflate(inflater, this)

    fun setInfo(info: IndexItemApk) {
        // Only the icon and name are shown; the item's other fields are not read here.
        viewBinding.ivRvItemIndexNewestIcon.loadImage(info.icon)
        viewBinding.tvRvItemIndexNewestName.text = info.apkName
    }

    /**
     * A null listener goes to bindClick unchanged.
     */
    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
