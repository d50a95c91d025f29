/*
 * Head row of a group's manage page: setInfo fills the avatar, name and description from one
 * ChatGroupInfo, and three setters attach separate handlers to the avatar and to the two edit
 * buttons. The row holds no state of its own beyond its views.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import app.chat.model.ChatGroupInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.ext.loadImage
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageGroupInfoBinding

/** The head of a group's manage page: avatar, title and description, each editable. */
class RvItemManageGroupInfo(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupInfoBinding>(context) {
    override val viewBinding = RvItemManageGroupInfoBinding.inflate(inflater, this)

    /**
     * Passing null removes whatever handler an earlier call attached to the avatar.
     */
    fun setAvatarClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemManageGroupInfoAvatar.setOnClickListener(listener)
    }

    fun setEditTitleClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageGroupInfoEditTitle.setOnClickListener(listener)
    }

    fun setEditDescClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageGroupInfoEditDesc.setOnClickListener(listener)
    }

    fun setInfo(info: ChatGroupInfo) {
        // An empty avatar string falls back to the built-in group icon resource, so loadImage
        // receives either the avatar value or a drawable id.
        viewBinding.ivRvItemManageGroupInfoAvatar.loadImage(info.avatar.ifEmpty { R.drawable.ic_common_group_icon })
        viewBinding.tvRvItemManageGroupInfoTitle.text = info.name
        viewBinding.tvRvItemManageGroupInfoDesc.text = info.desc
    }
}
