// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.listener

import com.dreamtee.csdk.internal.v2.domain.model.entity.Message

interface MessageListener {
    fun onReceived(list: List<Message>?)
    fun onStatusChanged(message: Message?)
}
