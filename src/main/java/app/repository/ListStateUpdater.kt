package app.repository

import im.model.ImImageUloadInfo as ImageUploadInfo

internal class ListStateUpdater(private val repository: MessageRepositoryImpl) {
    operator fun invoke(value: List<ImageUploadInfo>) {
        // Replaces the whole session list state with value rather than merging.
        repository.getSessionListState().value = value
    }
}
