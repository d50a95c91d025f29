/*
 * Builds its whole content in code inside initPopupContent: a vertical white panel with the share
 * text on top and an Epoxy list below it. The list holds the chat rows from shareImRows followed
 * by the copy button. The conversation list is read once while building, so every later model
 * build reuses that same list.
 */
package com.lantalin.ui.element.traditional.page.dialog.share.text

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.data.entity.share.ShareTextResult
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.dialog.share.shareImRows
import com.lantalin.ui.holder.impl.share.Share2ImVM
import com.lxj.xpopup.core.BasePopupView
import conversation.ConversationItem
import models.share.ShareDialogBottomBtnModel

/**
 * Shares an app or a post as its share text ([ShareTextResult]): the text, the chats as buttons, "more" lists
 * every chat with its share button; a tap sends the text there and closes. The bottom button copies the text.
 */
class ShareTextDialog(
    fragment: Fragment,
    private val shareVM: Share2ImVM,
    private val result: ShareTextResult,
) : BasePopupView(fragment.requireContext()) {

    /**
     * Starts false, so the first build shows the chats as buttons followed by the more item. The
     * more callback sets it to true and rebuilds, after which the more item is hidden and each
     * chat gets its share button. Nothing sets it back to false.
     */
    private var showAll = false

    override fun initPopupContent() {
        val conversations = shareVM.conversations()
        // Shared by both row styles, so a tap on either kind of chat row sends the text and closes
        // the popup.
        val share = { conversation: ConversationItem ->
            shareVM.shareText(conversation, result.text)
            dismiss()
        }
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 0xFFFFFFFF is opaque white written as an ARGB Long, narrowed to Int for the colour
            // API.
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(TextView(context).apply { text = result.text })
            addView(EpoxyRecyclerView(context).apply {
                withModels {
                    shareImRows(conversations, showAll, {
                        showAll = true
                        // requestModelBuild reruns the withModels block, which reads showAll again
                        // and so switches the row style.
                        requestModelBuild()
                    }, share)
                    // Id 2 keeps the copy button apart from the more item, which shareImRows adds
                    // with id 1.
                    ShareDialogBottomBtnModel().id(2).setIconRes(R.drawable.ic_share_dialog_copy).setBtnTxt(R.string.string_common_copy)
                        .setClick {
                            // Copies the same text that the chat rows send, then confirms with a
                            // short toast before closing.
                            ClipboardUtils.copyText(result.text)
                            ToastUtils.showShort(R.string.string_common_copy_success)
                            dismiss()
                        }.addTo(this)
                }
            }, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        })
    }
}
