// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model

import com.dreamtee.csdk.internal.v2.domain.enums.ClientResultCode

/** A call's outcome: [code] 0 on success, with [data]. */
class CsdkResult<T>(val code: Int, val data: T) {
    val isSuccess: Boolean get() = code == ClientResultCode.Success.value
}
