package com.lantalin.data.entity.apk

/** How an app is picked out: by its server [Id.id], or by package and area. */
sealed class ApkUniqueId {

    data class Id(val id: String) : ApkUniqueId()

    data class PkgWithArea(val pkgName: String, val area: String) : ApkUniqueId()
}
