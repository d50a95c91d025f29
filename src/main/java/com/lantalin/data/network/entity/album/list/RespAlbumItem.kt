package com.lantalin.data.network.entity.album.list

import com.google.gson.JsonElement

/** One album of a paged album list; icon, apkList items and user stay raw JSON until their mappers exist. */
data class RespAlbumItem(
    val albumId: String,
    val icon: JsonElement?,
    val apkList: List<JsonElement>,
    val apkCount: Int,
    val description: String,
    val categoryId: String,
    val user: JsonElement?,
    val favoriteCount: Int,
    val shareCount: Int,
    val collectCount: Int,
    val title: String,
    val createTime: Long,
    val updateTime: Long,
)
