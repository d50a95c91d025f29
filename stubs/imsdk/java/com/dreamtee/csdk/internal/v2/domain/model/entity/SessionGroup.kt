// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

class SessionGroup(sessionId: String, updateTime: Long, cursor: Long, top: Boolean, val group: Group?) :
    Session(sessionId, updateTime, cursor, top)
