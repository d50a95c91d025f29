// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.request

class ChatRoomUpdateReq(val type: String, val id: String) {
    var title: String? = null
        private set
    var iconUrl: String? = null
        private set

    fun setTitle(title: String) {
        this.title = title
    }

    fun setIconUrl(iconUrl: String) {
        this.iconUrl = iconUrl
    }
}
