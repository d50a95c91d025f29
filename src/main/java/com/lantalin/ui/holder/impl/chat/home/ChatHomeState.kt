package com.lantalin.ui.holder.impl.chat.home

import chat.model.ChatPermission
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.model.ImImageUloadInfo
import image.ImageResult
import model.ApkInfo
import paging.PagingData

/** What the chat screen shows: the messages, the other side's nick, the permissions, the uploads and the bottom panel. */
data class ChatHomeState(
    val pagingData: PagingData<ChatMessage> = PagingData(),
    val chatUserNick: String = "",
    val shortcutExecutePermission: ChatPermission? = null,
    val chatPermission: Async<ChatPermission> = Uninitialized,
    val bottomInfo: BottomTypeInfo = BottomTypeInfo.Hidden,
    val moreExpandedPagerIndex: Int = 0,
    val emotionImage: Async<ImageResult> = Uninitialized,
    val emotionText: Async<String> = Uninitialized,
    val uploadItems: List<UploadItem> = emptyList(),
    val apkUploads: List<ApkInfo> = emptyList(),
) : MavericksState {

    enum class BottomType { None, Text, Emoticon, More }

    data class PermissionState(val type: BottomType, val permission: Boolean)

    /** The panel under the input: hidden, or showing one [BottomType]. */
    sealed interface BottomTypeInfo {
        data object Hidden : BottomTypeInfo
        data class Visible(val type: BottomType) : BottomTypeInfo
    }

    sealed interface Action {
        data object ClearFocus : Action
    }

    /** An image of this chat being uploaded. */
    data class UploadItem(val image: ImImageUloadInfo)
}

/** The loaded value, or null while loading or failed. */
val <T> Async<T>.value: T? get() = invoke()
