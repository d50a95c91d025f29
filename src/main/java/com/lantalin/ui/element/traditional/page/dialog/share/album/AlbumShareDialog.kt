package com.lantalin.ui.element.traditional.page.dialog.share.album

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lantalin.lib.im.entity.ImAlbumInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.dialog.share.shareImRows
import com.lantalin.ui.holder.impl.share.Share2ImVM
import com.lxj.xpopup.core.BasePopupView
import conversation.ConversationItem
import models.share.ShareDialogBottomBtnModel

/**
 * Shares an album to a chat: the chats as buttons, "more" lists every chat with its share button; a
 * tap sends the album there and closes. The bottom button reports the album ([onReport]).
 */
class AlbumShareDialog(
    fragment: Fragment,
    private val shareVM: Share2ImVM,
    private val albumInfo: ImAlbumInfo,
    private val onReport: () -> Unit,
) : BasePopupView(fragment.requireContext()) {

    private var showAll = false

    override fun initPopupContent() {
        val conversations = shareVM.conversations()
        val share = { conversation: ConversationItem ->
            shareVM.shareAlbum(conversation, albumInfo)
            dismiss()
        }
        addView(EpoxyRecyclerView(context).apply {
            withModels {
                shareImRows(conversations, showAll, {
                    showAll = true
                    requestModelBuild()
                }, share)
                ShareDialogBottomBtnModel().id(2).setIconRes(R.drawable.ic_share_dialog_report).setBtnTxt(R.string.string_common_report)
                    .setClick {
                        dismiss()
                        onReport()
                    }.addTo(this)
            }
        })
    }
}
