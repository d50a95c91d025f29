// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.listener

import com.dreamtee.csdk.internal.v2.domain.model.entity.ClientLifecycle

interface ClientLifecycleListener {
    fun onConnected(info: ClientLifecycle.ConnectedInfo)
    fun onConnecting()
    fun onDisConnected(info: ClientLifecycle.DisConnectedInfo)
    fun onLogout(info: ClientLifecycle.LogoutInfo?)
}
