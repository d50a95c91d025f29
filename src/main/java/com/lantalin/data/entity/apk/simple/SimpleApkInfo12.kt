package com.lantalin.data.entity.apk.simple

import list.ListItem

/** A short form of an app, as filtered app lists give it; the lists page by number, so it has no key of its own. */
class SimpleApkInfo12 : ListItem {
    override val uniqueId: String get() = ""
    override val last: String get() = ""
}
