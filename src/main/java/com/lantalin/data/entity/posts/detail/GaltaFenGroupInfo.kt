package com.lantalin.data.entity.posts.detail

/** The group a post links to: whether it has one, and the group's id and name. */
data class GaltaFenGroupInfo(
    val hasGroup: Boolean,
    val groupId: String,
    val groupName: String,
)
