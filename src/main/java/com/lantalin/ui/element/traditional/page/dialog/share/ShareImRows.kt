package com.lantalin.ui.element.traditional.page.dialog.share

import app.share.ShareToImModel
import com.airbnb.epoxy.EpoxyController
import conversation.ConversationItem
import models.share.ShareDialogImBtnModel
import models.share.ShareDialogImMoreModel

/**
 * The chat rows of a share dialog: the chats as buttons, or with [showAll] every chat with its share button,
 * then "more" ([onMore]) while they are buttons; a tap on a chat calls [share].
 */
internal fun EpoxyController.shareImRows(
    conversations: List<ConversationItem>,
    showAll: Boolean,
    onMore: () -> Unit,
    share: (ConversationItem) -> Unit,
) {
    conversations.forEach { conversation ->
        val id = conversation.session().id()
        if (showAll) {
            ShareToImModel().setDescription(id).setConversation(conversation).setCanShare(true)
                .setShareClick { _, _, _, _ -> share(conversation) }.addTo(this)
        } else {
            ShareDialogImBtnModel().setTitle(id).setConversation(conversation)
                .setClick { _, _, _, _ -> share(conversation) }.addTo(this)
        }
    }
    ShareDialogImMoreModel().id(1).setShowBtn(!showAll).setClick(onMore).addTo(this)
}
