/*
 * Row view filled from ApkRelatedArgs, with the avatar image as its only clickable part.
 */
package com.lantalin.ui.element.traditional.page.apk.related

import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemApkRelatedTopBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import com.lantalin.ui.holder.impl.apk.related.ApkRelatedArgs

/** The top of an app's related page: the app's icon and name. */
class RvItemApkRelatedTop(context: Context) : BaseRvItemConstraintLayout<RvItemApkRelatedTopBinding>(context) {
    override val viewBinding = RvItemApkRelatedTopBinding.inflate(inflater, this)

    fun setInfo(info: ApkRelatedArgs) {
        // An empty iconUrl skips loading, so the image view keeps whatever it already showed,
        // whether from the layout or from an earlier call.
        if (info.iconUrl.isNotEmpty()) viewBinding.ivRvItemApkRelatedTopAvatar.loadImage(info.iconUrl)
        viewBinding.tvRvItemApkRelatedTopName.text = info.label
    }

    /**
     * Null clears the avatar's listener and leaves the avatar unclickable.
     */
    fun setUserClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemApkRelatedTopAvatar.bindClick(listener)
    }
}
