/*
 * Suspend predicate that keeps an upload task only when its taskId is in the given list.
 */
package upload

internal class ItemIdFilter(private val itemIds: List<String>) : suspend (UploadTask) -> Boolean {

    override suspend fun invoke(item: UploadTask): Boolean {
        return itemIds.contains(item.taskId)
    }
}
