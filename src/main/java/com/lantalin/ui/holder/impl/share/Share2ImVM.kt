package com.lantalin.ui.holder.impl.share

import app.paging.BaseViewModel
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorCustomChannel
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import im.ImMessageCodec
import com.lantalin.lib.im.entity.ImAlbumInfo
import conversation.ConversationItem
import im.ImManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import org.koin.core.Koin

/** Sends a share to a chat the user picked; [Share2ImState.shareAsync] tells how it went. */
class Share2ImVM(koin: Koin) : BaseViewModel<Share2ImState>(Share2ImState()) {

    private val imManager: ImManager by koin.inject()

    /** The conversation list, the first choices of the share dialog. */
    fun conversations(): List<ConversationItem> = imManager.getConversationList()

    /** Sends [info] as a message to [conversation]'s session. */
    fun shareAlbum(conversation: ConversationItem, info: ImAlbumInfo) {
        flow {
            val sent = imManager.sendMessage2(
                conversation.selector(),
                MessageContentCustom(ImMessageCodec.buildAlbumContent(info)),
                imManager.generateRequestId(),
            )
            check(sent) { "not sent" }
            emit(conversation.session())
        }.execute(Dispatchers.IO) { copy(shareAsync = it) }
    }

    /** Sends [text] (a share text) as a text message to [conversation]'s session; a short link of an app goes as its card. */
    fun shareText(conversation: ConversationItem, text: String) {
        flow {
            check(imManager.sendTextMessage(conversation.selector(), text, imManager.generateRequestId())) { "not sent" }
            emit(conversation.session())
        }.execute(Dispatchers.IO) { copy(shareAsync = it) }
    }

    private fun ConversationItem.selector(): SessionSelector = when (this) {
        is ConversationItem.ConversationChannel -> SessionSelectorCustomChannel(channelId)
        is ConversationItem.GroupConversation -> SessionSelectorGroup(groupType, customId)
        is ConversationItem.ConversationUserInfo -> SessionSelectorPrivate(sysUserId)
    }

    companion object Factory : ViewModelFactory<Share2ImVM, Share2ImState>() {
        override fun create(context: ViewModelContext, koin: Koin): Share2ImVM = Share2ImVM(koin)
    }
}
