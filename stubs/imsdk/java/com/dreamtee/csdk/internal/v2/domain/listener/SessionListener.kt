// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.listener

import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionItem

/** Gets the signed-in role's whole session list whenever one of its sessions changes. */
interface SessionListener {
    fun onChanged(items: MutableList<SessionItem>?)
}
