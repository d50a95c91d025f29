package apkparam

import com.lantalin.data.entity.PubAreaParam

/** A manager's store info of an app as ApkRemoteApi.updateManageInfo sends it: the fields of ManageInfo.Manager, its image as stored. */
data class ApkParam(
    val apkId: String,
    val image: ApkImageParam?,
    val googleUrl: String,
    val appleUrl: String,
    val homeUrl: String,
    val homeApk: Boolean,
    val pubTime: String,
    val updateTime: String,
    val pubArea: PubAreaParam?,
    val recommendReason: String,
)
