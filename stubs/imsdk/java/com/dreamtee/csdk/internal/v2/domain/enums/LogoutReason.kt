// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.enums

enum class LogoutReason { AUTH_EXPIRE, KICK_OFF, CONNECT_FAILED }
