// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.enums

enum class ClientResultCode(val value: Int) { Success(0), RepeatInitialize(1001), NotLoggedIn(1002), NotFound(1004), Forbidden(1003) }
