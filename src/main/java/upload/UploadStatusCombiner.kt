/*
 * Merges upload groups with their paired task records into APK info by delegating to UploadMerger.
 * It holds no state.
 */
package upload

import model.ApkInfo
import app.repository.UploadMerger
import sons.UploadApkGroup
import sons.UploadApkTask

/**
 * 组任务与任务状态合并规则。
 */
internal class UploadStatusCombiner {

    suspend operator fun invoke(
        taskList: List<UploadApkGroup>,
        taskStatusList: List<Pair<UploadApkTask, UploadTask>>,
    ): List<ApkInfo> = UploadMerger.merge(taskList, taskStatusList)
}
