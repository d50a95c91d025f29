package resolver

import apkbase.LocalApkInfo
import apkstatus.ApkBtnStatus
import upload.UploadStatus

/**
 * The upload button of a local app: its upload record [U] (matched by package) decides; without
 * one, an app the server already has ([isUploaded]) shows Success, any other is ready to upload.
 */
class StatusResolver<U>(
    private val uploads: List<U>,
    private val uploadPkg: (U) -> String,
    private val localPkg: (LocalApkInfo) -> String,
    private val uploadStatus: (U) -> UploadStatus,
    private val isUploaded: () -> Boolean,
) {
    fun resolve(local: LocalApkInfo): ApkBtnStatus {
        val pkgName = localPkg(local)
        val upload = uploads.firstOrNull { uploadPkg(it) == pkgName }
            ?: return if (isUploaded()) ApkBtnStatus.Uload.Success else ApkBtnStatus.Local.Ready(pkgName)
        return when (uploadStatus(upload)) {
            UploadStatus.Done -> ApkBtnStatus.Uload.Success
            UploadStatus.Paused -> ApkBtnStatus.Uload.Paused(pkgName, 0)
            UploadStatus.Failed -> ApkBtnStatus.Uload.Fail(pkgName, 0)
            UploadStatus.Pending, UploadStatus.Processing -> ApkBtnStatus.Uload.Working(pkgName, 0, 0, 0)
        }
    }
}
