// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

import com.dreamtee.csdk.internal.v2.domain.enums.LogoutReason

/** What the lifecycle callbacks carry. */
object ClientLifecycle {
    class ConnectedInfo(val uid: String)
    class DisConnectedInfo
    class LogoutInfo(val reason: LogoutReason)
}
