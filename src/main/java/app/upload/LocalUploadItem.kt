/*
 * Holds one local APK entry for a list: its info, install and update times, file path, SHA-256
 * hash, permission flags and button status.
 */
package app.upload

import apkstatus.ApkBtnStatus
import com.lantalin.data.entity.apk.simple.SimpleApkInfo8
import list.ListItem

data class LocalUploadItem(
    val apkInfo: SimpleApkInfo8,
    val installTime: Long,
    val updateTime: Long,
    val apkPath: String,
    val sha256: String,
    val permission: Permission,
    val hasBanned: Boolean,
    val isChannel: Boolean,
    val btnStatus: ApkBtnStatus
) : ListItem {

    /**
     * Returns the same apkId as uniqueId, so both keys always agree for each item.
     */
    override val last: String get() {
        return apkInfo.apkId
    }

    override val uniqueId: String get() {
        return apkInfo.apkId
    }

    data class Permission(
        val canDetail: Boolean,
        val canShare: Boolean,
        val canSelect: Boolean,
        val needUpload: Boolean,
        val canUpdate: Boolean
    )
}
