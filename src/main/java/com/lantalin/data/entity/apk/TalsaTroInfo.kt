package com.lantalin.data.entity.apk

import list.ListItem

/** One app in search results; a page of them is keyed by the app's id. */
data class TalsaTroInfo(
    val id: String,
    val icon: String,
    val appName: String,
    val version: String,
) : ListItem {
    override val uniqueId: String get() = id

    override val last: String get() = id
}
