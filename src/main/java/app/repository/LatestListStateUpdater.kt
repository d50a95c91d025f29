/*
 * Replaces the repository's session list state wholesale with the given items, discarding previous
 * entries.
 */
package app.repository

import im.model.ImImageUloadInfo as ImageUploadInfo

internal class LatestListStateUpdater(private val repository: MessageRepositoryImpl) {
    operator fun invoke(items: List<ImageUploadInfo>) {
        repository.getSessionListState().value = items
    }
}
