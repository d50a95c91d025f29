// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

import com.dreamtee.csdk.internal.v2.domain.enums.MessageStatus

/** A message as the server numbered it: [sequence] grows by one per message of the session. */
data class Message(
    val msgId: String,
    val sessionId: String,
    val clientMsgId: String?,
    val time: Long,
    val msgTypeStr: String,
    val fromUser: MessageUser,
    val sequence: Long,
    val status: MessageStatus,
    val content: MessageContent,
    /** Extras the server adds: "revokeUser", the revoker's role as JSON. */
    val sdkExtra: Map<String, Any?> = emptyMap(),
    /** Whether the signed-in role sent it; set by the client that hands the message out. */
    val isSelfSend: Boolean = false,
)
