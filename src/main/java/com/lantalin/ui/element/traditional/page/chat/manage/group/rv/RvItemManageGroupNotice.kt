/*
 * Shows a group's notice text and attaches the handler for its edit button; the row holds nothing
 * beyond what these two setters put into its views.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.group.rv

import android.content.Context
import android.view.View
import app.chat.model.ChatGroupInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageGroupNoticeBinding

/** A group's notice on its manage page. */
class RvItemManageGroupNotice(context: Context) : BaseRvItemConstraintLayout<RvItemManageGroupNoticeBinding>(context) {
    override val viewBinding = RvItemManageGroupNoticeBinding.inflate(inflater, this)

    /**
     * Null clears the edit button's handler.
     */
    fun setEditNoticeClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageGroupNoticeEdit.setOnClickListener(listener)
    }

    fun setInfo(info: ChatGroupInfo) {
        viewBinding.tvRvItemManageGroupNotice.text = info.notice
    }
}
