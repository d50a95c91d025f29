/*
 * Copies a stored installed-app row into the LocalApkInfo shape, field by field, for one row or
 * for a whole list.
 */
package app.mapper

import apkbase.LocalApkInfo
import localapp.LocalAppInfo

/** A stored installed app (a row of local_app_info) → the LocalApkInfo that PackageLocalApi gives. */
object AppMapper {

    /**
     * The stored icon path becomes iconUrl, and isInstalled is set to true for every row.
     */
    fun toApkInfo(info: LocalAppInfo): LocalApkInfo = LocalApkInfo(
        pkgName = info.pkgName,
        label = info.label,
        iconUrl = info.iconPath,
        versionCode = info.versionCode,
        versionName = info.versionName,
        apkSize = info.apkSize,
        installTime = info.installTime,
        updateTime = info.updateTime,
        apkPath = info.apkPath,
        sha256 = info.sha256,
        isSystemApp = info.isSystem,
        isInstalled = true,
    )

    /**
     * Keeps the list's order and size, with one LocalApkInfo per row; an empty list gives an empty
     * list.
     */
    fun toApkInfoList(list: List<LocalAppInfo>): List<LocalApkInfo> = list.map(::toApkInfo)
}
