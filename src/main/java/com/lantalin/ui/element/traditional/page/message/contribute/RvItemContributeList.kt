/*
 * A row for one contribution. setInfo loads the avatar and app icon through Glide and fills the
 * name and a count line. The two click setters give the avatar and the app icon separate
 * listeners, and this class sets none for the rest of the row.
 */
package com.lantalin.ui.element.traditional.page.message.contribute

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemContributeListBinding
import message.ContributeInfo

/** A contribution: who made it and to which app. */
class RvItemContributeList(context: Context) : BaseRvItemConstraintLayout<RvItemContributeListBinding>(context) {
    override val viewBinding = RvItemContributeListBinding.inflate(inflater, this)

    fun setAvatarClick(listener: View.OnClickListener?) {
        // A null listener clears the avatar's click handler.
        viewBinding.ivRvItemContributeListAvatar.setOnClickListener(listener)
    }

    fun setApkClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemContributeListApk.setOnClickListener(listener)
    }

    /** The member's avatar and name, how many apps they shared, and the last one's icon. */
    fun setInfo(info: ContributeInfo) {
        // Glide ties both loads to the screen hosting this row; a new setInfo call on a reused row
        // replaces the earlier requests.
        Glide.with(this).load(info.avatar).into(viewBinding.ivRvItemContributeListAvatar)
        viewBinding.tvRvItemContributeListName.text = info.nickname
        // The count fills the apk-count format string, so a count of 3 is passed in as 3.
        viewBinding.tvRvItemContributeListCount.text = context.getString(R.string.string_rv_item_apk_count, info.count)
        Glide.with(this).load(info.apkIcon).into(viewBinding.ivRvItemContributeListApk)
    }
}
