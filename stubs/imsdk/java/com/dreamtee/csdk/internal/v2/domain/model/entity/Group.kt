// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.domain.model.entity

/** A chat room: [customId] is the app's group id, [groupType] its kind. */
data class Group(val customId: String, val groupType: String, val title: String?, val iconUrl: String?)
