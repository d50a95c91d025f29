// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.request

class RoleLoginReq {
    var serverId: String? = null
    var roleId: String? = null
    var roleName: String? = null
    var avatarUrl: String? = null
}
