// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

/** The sender: its role id, and the name and icon it signed in with. */
data class MessageUser(val uid: String, val roleName: String = "", val iconUrl: String = "") {
    val roleId: String get() = uid
}
