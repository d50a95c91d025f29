/*
 * Row showing the app chosen for a reply, filled from a TalsaTroInfo's icon and appName, with a
 * separate button whose listener the caller supplies.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemPostsReplySelectApkBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** An app picked for a reply: its icon and name, and a button to change it. */
class RvItemPostsReplySelectApk(context: Context) : BaseRvItemConstraintLayout<RvItemPostsReplySelectApkBinding>(context) {

    override val viewBinding: RvItemPostsReplySelectApkBinding = RvItemPostsReplySelectApkBinding.inflate(inflater, this)

    fun setInfo(info: TalsaTroInfo) {
        viewBinding.ivRvItemPostsReplySelectApkIcon.loadImage(info.icon)
        // Only the icon and the name are read; no version is shown here.
        viewBinding.tvRvItemPostsReplySelectApkName.text = info.appName
    }

    fun setBtnClick(click: View.OnClickListener?) {
        // The listener goes to the button view, not to the row itself.
        viewBinding.tvRvItemPostsReplySelectApkBtn.bindClick(click)
    }
}
