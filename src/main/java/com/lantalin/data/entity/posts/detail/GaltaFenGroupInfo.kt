package com.lantalin.data.entity.posts.detail

/** The group a post links to: whether it has one, and the group's id, name and type. */
data class GaltaFenGroupInfo(
    val hasGroup: Boolean,
    val groupId: String,
    val groupName: String,
    val groupType: String,
)
