// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

/** An app-defined message; [data] is JSON naming its kind in "msg_type". */
class MessageContentCustom(val data: String) : MessageContent("HT:custom", data)
