// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

/** A chat with one other role, [user]. */
class SessionPrivate(sessionId: String, updateTime: Long, cursor: Long, top: Boolean, val user: RoleInfo?) :
    Session(sessionId, updateTime, cursor, top)
