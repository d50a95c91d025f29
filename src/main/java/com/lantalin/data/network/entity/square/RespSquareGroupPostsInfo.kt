package com.lantalin.data.network.entity.square

/** The group of a group post in the square: its IM room id and type (as the group's page opens it), name and avatar. */
data class RespSquareGroupPostsInfo(
    val groupId: String,
    val groupType: String?,
    val name: String?,
    val avatar: String?,
)
