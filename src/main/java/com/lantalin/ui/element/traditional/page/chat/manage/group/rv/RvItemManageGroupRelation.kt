package com.lantalin.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import app.chat.model.ChatGroupInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageGroupRelationBinding

/** A group related to the managed one. */
class RvItemManageGroupRelation(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupRelationBinding>(context) {
    override val viewBinding = RvItemManageGroupRelationBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    /** The related group carries nothing this row shows yet. */
    fun setInfo(info: ChatGroupInfo.GroupItem) {
    }
}
