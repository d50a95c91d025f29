package com.lantalin.data.network.entity.square

/** A square notice: its title and the group it invites to. */
data class RespSquareNoticeItem(
    val title: String?,
    val groupId: String?,
    val groupType: String?,
)
