package com.lantalin.data.network.entity.index

import com.lantalin.data.network.entity.common.img.RespOssImageInfo

/** The activity of a type 2 home recommendation: its id (what a report names), title and cover. */
data class RespElriFenActivity(
    val activityId: String,
    val title: String,
    val cover: RespOssImageInfo,
)
