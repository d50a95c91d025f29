package com.lantalin.ui.element.traditional.page.dialog.share.album

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.lantalin.lib.im.entity.ImAlbumInfo
import com.lantalin.ui.element.traditional.page.dialog.share.RvItemShareDialogImBtn
import com.lantalin.ui.holder.impl.share.Share2ImVM
import com.lxj.xpopup.core.BasePopupView

/** Shares an album to a chat: one row per conversation; a tap sends it there and closes. */
class AlbumShareDialog(
    fragment: Fragment,
    private val shareVM: Share2ImVM,
    private val albumInfo: ImAlbumInfo,
) : BasePopupView(fragment.requireContext()) {

    override fun initPopupContent() {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        shareVM.conversations().forEach { conversation ->
            list.addView(RvItemShareDialogImBtn(context).apply {
                setConversation(conversation)
                setClick {
                    shareVM.shareAlbum(conversation, albumInfo)
                    dismiss()
                }
            })
        }
        addView(list)
    }
}
