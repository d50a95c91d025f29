package app.repository

import api.UploadService2
import com.lantalin.data.network.entity.upload.RespUloadConfig
import model.ApkInfo
import sons.UploadApkGroup
import sons.UploadApkTask
import upload.UploadStatus
import upload.UploadTask

/** Upload helpers shared by the upload repositories. */
object UploadMerger {

    /** The server's upload settings; its bucket is the CDN host that chunks are PUT to. */
    suspend fun fetchUploadConfig(api: UploadService2): RespUloadConfig = api.getUploadSetting()

    /** [merge] of the groups with each task paired to its file upload (same taskId); tasks without one are left out. */
    fun merge(groups: List<UploadApkGroup>, tasks: List<UploadApkTask>, uploads: List<UploadTask>): List<ApkInfo> =
        merge(groups, tasks.mapNotNull { task -> uploads.firstOrNull { it.taskId == task.taskId }?.let { task to it } })

    /**
     * One ApkInfo per group: the bytes of its tasks' uploads summed; a failed or paused upload makes
     * the group failed or paused, all done makes it done, else it is processing (pending while none started).
     */
    fun merge(groups: List<UploadApkGroup>, pairs: List<Pair<UploadApkTask, UploadTask>>): List<ApkInfo> =
        groups.map { group ->
            val uploads = pairs.filter { it.first.groupId == group.groupId }.map { it.second }
            val status = when {
                uploads.any { it.status == UploadStatus.Failed } -> UploadStatus.Failed
                uploads.any { it.status == UploadStatus.Paused } -> UploadStatus.Paused
                uploads.isNotEmpty() && uploads.all { it.status == UploadStatus.Done } -> UploadStatus.Done
                uploads.any { it.status != UploadStatus.Pending } -> UploadStatus.Processing
                else -> UploadStatus.Pending
            }
            ApkInfo(group.pkgName, status, uploads.sumOf { it.uploadedBytes }, uploads.sumOf { it.fileSize }, group.appId, appName = group.appName)
        }
}
