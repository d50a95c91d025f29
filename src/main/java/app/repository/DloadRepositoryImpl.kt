/*
 * Exposes download rows from the DAO as flows and records task failures. The list method turns
 * group and preview rows into one list of DownloadItem, and the status method filters both sources
 * to the requested group IDs and bundles them per ID. Failure handling runs on the class's own
 * scope, so its writes execute one at a time.
 */
package app.repository

import app.download.DownloadManager
import app.event.ErrorEvent
import app.event.EventBus
import app.model.DownloadGroupItem
import app.model.DownloadGroupWithTasks
import app.model.DownloadItem
import app.model.DownloadPreviewInfo
import app.model.DownloadStatus
import app.util.filterItems
import app.util.mapItems
import com.blankj.utilcode.util.b0_2
import db.dao.DownloadDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * 下载仓库实现
 */
class DloadRepositoryImpl(
    koin: Koin
) : BaseRepository(koin), CoroutineScope {

    // 并发度为 1 的 IO 协程上下文，保证任务串行执行
    override val coroutineContext: CoroutineContext by lazy {
        // SupervisorJob keeps one failed launch from cancelling the scope, so later onFailed calls
        // still run.
        Dispatchers.IO.limitedParallelism(1) + SupervisorJob()
    }

    private val dao: DownloadDao by koin.inject()

    private val downloader: DownloadManager by koin.inject()

    private val downloadDir: File by lazy {
        File(b0_2.h(), "download")
    }

    fun loadDloadList(): Flow<List<DownloadItem>> {
        // Group rows get false as the last constructor argument and preview rows get true; the
        // other fields are copied the same way from each entity.
        val groupFlow = dao.observeGroups().mapItems { group ->
            val entity = group.entity
            DownloadItem(
                entity.id,
                entity.name,
                entity.cover,
                entity.groupId,
                entity.status,
                entity.progress,
                entity.createdAt,
                false
            )
        }
        val previewFlow = dao.observePreviews().mapItems { preview ->
            val entity = preview.entity
            DownloadItem(
                entity.id,
                entity.name,
                entity.cover,
                entity.groupId,
                entity.status,
                entity.progress,
                entity.createdAt,
                true
            )
        }
        // Emits only after both DAO flows have produced a value, then again whenever either one
        // changes.
        return combine(groupFlow, previewFlow) { groups, previews ->
            // 合并后按下载项大小从大到小排序
            (groups + previews).sortedBy { it.size * -1 }
        }
    }

    /**
     * Output follows the order of groupIds, and an ID matching no preview and no group is dropped.
     * For IDs [a, b] where only a has rows, the result holds one item, and a repeated ID yields a
     * repeated item.
     */
    fun loadDloadStatus(groupIds: List<String>): Flow<List<DownloadGroupItem>> {
        val groupListFlow = dao.observeGroupsWithTasks().filterItems { groupIds.contains(it.group.entity.groupId) }
        val previewFlow = dao.observePreviews().filterItems { groupIds.contains(it.entity.groupId) }
        return combine(previewFlow, groupListFlow) { previews, groups ->
            // 按分组 ID 拆分为 (预览列表, 分组列表)
            groupIds.map { id ->
                previews.filter { it.entity.groupId == id } to groups.filter { it.group.entity.groupId == id }
            }
        }.map { pairs ->
            pairs.mapNotNull { (previews, groups) -> buildGroupStatus(previews, groups) }
        }
    }

    /**
     * Returns at once; the error event is posted before the status is set to Failed, both inside
     * one coroutine.
     */
    fun onFailed(taskId: String, message: String, throwable: Throwable) {
        launch {
            EventBus.post(ErrorEvent(message, throwable))
            dao.updateStatus(taskId, DownloadStatus.Failed)
        }
    }

    private fun buildGroupStatus(
        previews: List<DownloadPreviewInfo>,
        groups: List<DownloadGroupWithTasks>
    ): DownloadGroupItem? {
        // Returning null here is what lets mapNotNull drop IDs with no data.
        if (previews.isEmpty() && groups.isEmpty()) {
            return null
        }

        return DownloadGroupItem(
            previews = previews,
            groups = groups
        )
    }
}
