// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.enums

enum class MessageStatus(val status: Int) { NORMAL(0), REVOKED(1), FAILED(2), DELETED(3) }
