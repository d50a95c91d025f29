package com.lantalin.data.network.entity.patch

import com.lantalin.data.entity.media.OssPatchZip

/** One language pack of an app (ApkApi.getLanguagePacksPage), with its own zips. */
data class RespPatchInfo(
    val date: Long,
    val desc: String?,
    val id: String,
    val decodeKey: String,
    val tags: List<String>,
    val hash: String,
    val zipList: List<OssPatchZip>?,
)
