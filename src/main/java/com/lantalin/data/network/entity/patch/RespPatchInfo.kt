package com.lantalin.data.network.entity.patch

/** One language pack of an app (ApkApi.getLanguagePacksPage). */
data class RespPatchInfo(
    val date: Long,
    val desc: String?,
    val id: String,
    val decodeKey: String,
    val tags: List<String>,
    val hash: String,
)
