// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.request

class ChatRoomJoinReq(val type: String, val id: String) {
    var createOptions: ChatRoomCreateOptions? = null
        private set

    fun setCreateOptions(options: ChatRoomCreateOptions) {
        createOptions = options
    }
}
