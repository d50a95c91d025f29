package com.lantalin.data.entity.patch

/** One language pack of an app. */
data class PatchInfo(
    val date: Long,
    val desc: String?,
    val id: String,
    val decodeKey: String,
    val tags: List<String> = emptyList(),
    val hash: String? = null,
)
