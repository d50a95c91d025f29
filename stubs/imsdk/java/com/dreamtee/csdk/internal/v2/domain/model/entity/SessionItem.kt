// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

/** One row of a role's session list: the session, its last message and that role's unread count. */
class SessionItem(val session: Session, val last: Message?, val lastTime: Long, val unread: Long)
