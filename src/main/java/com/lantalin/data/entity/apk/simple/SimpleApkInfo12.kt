package com.lantalin.data.entity.apk.simple

import list.ListItem

/** A short form of an app, as filtered app lists give it; the lists page by number, so it has no key to page after. */
data class SimpleApkInfo12(
    val apkId: String,
    val name: String,
    val icon: String,
) : ListItem {
    override val uniqueId: String get() = apkId
    override val last: String get() = ""
}
