/*
 * Suspend predicate that accepts an APK task when its groupId is among the given ids.
 */
package upload

import sons.UploadApkTask

internal class TaskIdFilter(
    private val taskIds: List<String>,
) : suspend (UploadApkTask) -> Boolean {

    override suspend fun invoke(group: UploadApkTask): Boolean {
        return taskIds.contains(group.groupId)
    }
}
