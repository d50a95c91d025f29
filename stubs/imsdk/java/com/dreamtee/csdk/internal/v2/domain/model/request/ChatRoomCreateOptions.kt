// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.request

/** Title and icon of a room that joining creates. */
class ChatRoomCreateOptions {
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
