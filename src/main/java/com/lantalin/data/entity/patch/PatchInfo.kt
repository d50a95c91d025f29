package com.lantalin.data.entity.patch

import com.lantalin.data.entity.media.OssPatchZip

/** One language pack of an app, with its own zips. */
data class PatchInfo(
    val date: Long,
    val desc: String?,
    val id: String,
    val decodeKey: String,
    val tags: List<String> = emptyList(),
    val hash: String? = null,
    val zipList: List<OssPatchZip> = emptyList(),
)
