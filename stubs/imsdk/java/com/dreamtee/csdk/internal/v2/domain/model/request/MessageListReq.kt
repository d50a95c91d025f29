// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.request

import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection

/** A page of [size] messages in [dir] from [lastMsgId] (exclusive), or from the newest when null. */
class MessageListReq(val dir: QueryDirection, val lastMsgId: String?, val size: Int)
