package com.lantalin.data.network.entity.community

/** An item of an app's community list; [id] tells it apart. */
data class RespCommunityApkItem(val id: String?)
