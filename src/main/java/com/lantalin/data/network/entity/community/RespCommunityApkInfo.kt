package com.lantalin.data.network.entity.community

import com.lantalin.data.entity.common.KeyValue

/** The header of an app's community (CommunityApi.getCommunityHeader): the app's name, tabs and sorts. */
data class RespCommunityApkInfo(
    val name: String?,
    val tabs: List<KeyValue>?,
    val sorts: List<KeyValue>?,
)
