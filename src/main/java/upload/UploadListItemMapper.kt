/*
 * Maps an upload group to a list item. It formats the group's creation time and reports the APK
 * and chunk file lengths as one combined total.
 */
package upload

import model.ApkStatus
import mapper.TimeFormatter
import sons.UploadApkGroup

/**
 * 上传列表模型映射：上传分组实体映射为列表项模型。
 */
internal object UploadListItemMapper {

    fun map(group: UploadApkGroup): ApkStatus {
        val status = group.createTime
        return ApkStatus(
            updateTimeFormat = TimeFormatter.format(status),
            pkgName = group.pkgName,
            totalApkChunksFileLength = group.apkFileLength + group.chunksFileLength,
            taskId = group.taskId,
            apkChunksDesc = group.apkChunksDesc,
            operatingSystemListEntity = group.operatingSystemListEntity,
            appName = group.appName
        )
    }
}
