/*
 * Merges each emitted list of upload tasks into the repository's session list state and forwards
 * the merged list downstream. Each item takes its status from the first task with the same md5,
 * and keeps its own status when none matches.
 */
package app.repository

import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssSource
import kotlinx.coroutines.flow.FlowCollector
import mapper.UploadStatusMapper
import im.model.ImImageUloadInfo as ImageUploadInfo
import upload.UploadStatus
import upload.UploadTask

internal class MapToImageInfo<T>(private val downstream: FlowCollector<List<ImageUploadInfo>>, private val repository: MessageRepositoryImpl) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val taskList = value as List<UploadTask>
        val map = repository.getSessionListState().value.map { item ->
            val t = taskList.firstOrNull { t ->
                t.md5 == item.md5
            }
            // The upload result is rebuilt only for a matching task in Done status; in every other
            // case it becomes null, even if the item had one.
            item.copy(status = (t?.let(UploadStatusMapper::toUloadStatus) ?: item.status), uloadResult = (if (t != null && t.status == UploadStatus.Done) OssImageInfo(key = t.remotePath, path = t.remotePath, width = t.width, height = t.height, source = OssSource.fromValue(t.ossSource), url = repository.uploadedUrl(t.remotePath)) else null))
        }
        downstream.emit(map)
    }
}
