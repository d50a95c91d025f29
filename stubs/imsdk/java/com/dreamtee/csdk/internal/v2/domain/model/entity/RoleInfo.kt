// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

data class RoleInfo(val roleId: String, val roleName: String?, val iconUrl: String?)
