// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

class SessionCustomChannel(sessionId: String, updateTime: Long, cursor: Long, top: Boolean, val channel: Channel?) :
    Session(sessionId, updateTime, cursor, top)
