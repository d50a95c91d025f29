/*
 * Suspend predicate that keeps an upload group only when its groupId appears in the given list.
 */
package upload

import sons.UploadApkGroup

internal class GroupIdFilter(private val groupIds: List<String>) : suspend (UploadApkGroup) -> Boolean {

    override suspend fun invoke(group: UploadApkGroup): Boolean {
        return groupIds.contains(group.groupId)
    }
}
