package com.lantalin.data.network.entity.community

/** An item of an app's community list (a post); [id] tells it apart, [title] names it. */
data class RespCommunityApkItem(val id: String?, val title: String?)
