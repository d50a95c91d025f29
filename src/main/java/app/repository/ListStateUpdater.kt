package app.repository

import im.model.ImImageUloadInfo as ImageUploadInfo
import kotlinx.coroutines.flow.update

internal class ListStateUpdater(private val repository: MessageRepositoryImpl) {
    operator fun invoke(value: List<ImageUploadInfo>) {
        // Each entry of the current state takes its copy from value, so an entry added meanwhile stays.
        repository.getSessionListState().update { list -> list.map { item -> value.firstOrNull { it.md5 == item.md5 && it.session == item.session } ?: item } }
    }
}
