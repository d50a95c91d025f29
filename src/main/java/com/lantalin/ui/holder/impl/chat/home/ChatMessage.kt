/*
 * Models each row of a chat message list as one sealed hierarchy: every variant carries the same
 * message ids, sequence, time, sender flag, user id and nick, plus its own payload. Two list
 * identifiers come from the ids: the client id is the unique id and the server id is last. The
 * data variants get their own generated equality over all their properties. The hand-written
 * equals and hashCode in the base are used only by the non-data revoke variant.
 */
package com.lantalin.ui.holder.impl.chat.home

import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.lib.im.entity.ImAlbumInfo
import com.lantalin.lib.im.entity.ImApkShareInfo
import com.lantalin.lib.im.entity.ImLocalApkInfo
import com.lantalin.lib.im.entity.ImPostsInfo
import list.ListItem

/**
 * Subclasses override each open property with their own constructor value, so base getters such as
 * uniqueId read the subclass value.
 */
sealed class ChatMessage(
    open val clientMsgId: String,
    open val serverMsgId: String,
    open val sequence: Long,
    open val messageTime: Long,
    open val isSelf: Boolean,
    open val userId: String,
    open val nick: String
) : ListItem {

    /**
     * Keyed on the client id, so this stays the same if only the server id differs between two
     * copies of a message.
     */
    override val uniqueId: String get() = clientMsgId
    /**
     * Reports the server id as the item's last value.
     */
    override val last: String get() = serverMsgId

    /**
     * The showNick and avatarUrl fields repeat across every sender-visible variant below; only the
     * payload field differs.
     */
    data class LocalApkMessage(
        override val clientMsgId: String,
        override val serverMsgId: String,
        override val sequence: Long,
        override val messageTime: Long,
        override val isSelf: Boolean,
        override val userId: String,
        override val nick: String,
        val showNick: Boolean,
        val avatarUrl: String,
        val apkInfo: ImLocalApkInfo
    ) : ChatMessage(clientMsgId, serverMsgId, sequence, messageTime, isSelf, userId, nick)

    data class AlbumShareMessage(
        override val clientMsgId: String,
        override val serverMsgId: String,
        override val sequence: Long,
        override val messageTime: Long,
        override val isSelf: Boolean,
        override val userId: String,
        override val nick: String,
        val showNick: Boolean,
        val avatarUrl: String,
        val albumInfo: ImAlbumInfo
    ) : ChatMessage(clientMsgId, serverMsgId, sequence, messageTime, isSelf, userId, nick)

    data class PostsShareMessage(
        override val clientMsgId: String,
        override val serverMsgId: String,
        override val sequence: Long,
        override val messageTime: Long,
        override val isSelf: Boolean,
        override val userId: String,
        override val nick: String,
        val showNick: Boolean,
        val avatarUrl: String,
        val postsInfo: ImPostsInfo
    ) : ChatMessage(clientMsgId, serverMsgId, sequence, messageTime, isSelf, userId, nick)

    /**
     * Holds an apk id and text, not a structured info object, unlike the other apk variants.
     */
    data class StockFailMessage(
        override val clientMsgId: String,
        override val serverMsgId: String,
        override val sequence: Long,
        override val messageTime: Long,
        override val isSelf: Boolean,
        override val userId: String,
        override val nick: String,
        val showNick: Boolean,
        val avatarUrl: String,
        val apkId: String,
        val text: String
    ) : ChatMessage(clientMsgId, serverMsgId, sequence, messageTime, isSelf, userId, nick)

    data class ApkShareMessage(
        override val clientMsgId: String,
        override val serverMsgId: String,
        override val sequence: Long,
        override val messageTime: Long,
        override val isSelf: Boolean,
        override val userId: String,
        override val nick: String,
        val showNick: Boolean,
        val avatarUrl: String,
        val apkShareInfo: ImApkShareInfo
    ) : ChatMessage(clientMsgId, serverMsgId, sequence, messageTime, isSelf, userId, nick)

    data class RemoteImageMessage(
        override val clientMsgId: String,
        override val serverMsgId: String,
        override val sequence: Long,
        override val messageTime: Long,
        override val isSelf: Boolean,
        override val userId: String,
        override val nick: String,
        val showNick: Boolean,
        val avatarUrl: String,
        val imageInfo: OssImageInfo
    ) : ChatMessage(clientMsgId, serverMsgId, sequence, messageTime, isSelf, userId, nick)

    /**
     * Carries raw width, height and path instead of an image info object as the image variant
     * does.
     */
    data class RemoteEmoticonMessage(
        override val clientMsgId: String,
        override val serverMsgId: String,
        override val sequence: Long,
        override val messageTime: Long,
        override val isSelf: Boolean,
        override val userId: String,
        override val nick: String,
        val showNick: Boolean,
        val avatarUrl: String,
        val width: Int,
        val height: Int,
        val path: String
    ) : ChatMessage(clientMsgId, serverMsgId, sequence, messageTime, isSelf, userId, nick)

    data class TextMessage(
        override val clientMsgId: String,
        override val serverMsgId: String,
        override val sequence: Long,
        override val messageTime: Long,
        override val isSelf: Boolean,
        override val userId: String,
        override val nick: String,
        val showNick: Boolean,
        val avatarUrl: String,
        val text: String
    ) : ChatMessage(clientMsgId, serverMsgId, sequence, messageTime, isSelf, userId, nick)

    // A revoked message is never shown as the user's own and carries no user id.
    data class RevokeMessage(
        override val clientMsgId: String,
        override val serverMsgId: String,
        override val sequence: Long,
        override val messageTime: Long,
        override val nick: String
    ) : ChatMessage(clientMsgId, serverMsgId, sequence, messageTime, false, "", nick)


    /**
     * Data classes generate their own equals, because this one is not final, so this body only
     * runs for RevokeMessage and any other non-data subclass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any ChatMessage subtype passes this check, so the variant type itself is not compared
        // here.
        if (other !is ChatMessage) return false

        // Equality rests only on the two ids and the time; sequence, isSelf, userId and nick are
        // ignored, so revoke copies that differ only in nick are equal.
        if (clientMsgId != other.clientMsgId) return false
        if (serverMsgId != other.serverMsgId) return false
        if (messageTime != other.messageTime) return false

        return true
    }

    /**
     * Mixes the same three fields as equals, keeping equal objects on equal hashes. Example:
     * client id hash 97, server id hash 98 and time 5 give 97, then 31*97+98=3105, then
     * 31*3105+5=96260.
     */
    override fun hashCode(): Int {
        var result = clientMsgId.hashCode()
        result = 31 * result + serverMsgId.hashCode()
        // A Long hashes by folding its high and low 32 bits, so times beyond Int range still
        // spread across hashes.
        result = 31 * result + messageTime.hashCode()
        return result
    }

}
