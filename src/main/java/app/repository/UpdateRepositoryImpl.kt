/*
 * Keeps the update-task table in step with the download manager. Public calls launch coroutines
 * that read and write rows and drive the manager. The manager's listener callbacks write sizes and
 * status back to the row with the matching download id. All work runs in one IO scope under a
 * SupervisorJob, so a failing coroutine does not cancel the others. The DAO and the manager are
 * resolved lazily from Koin's root scope, and the init block resolves the manager at construction
 * to register this object as its listener.
 */
package app.repository

import java.io.File
import update.UpdateTask
import app.error.ErrorReporter
import downloader.DownloadListener
import downloader.DownloadManager
import downloader.DownloadResult
import app.storage.AppPaths
import downloader.DownloadException
import kotlin.coroutines.CoroutineContext
import db.dao.UpdateTaskDao
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.mp.KoinPlatformTools
import update.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import update.DownloadEntity
import kotlinx.coroutines.flow.Flow
import update.UpdateRepository

@OptIn(KoinInternalApi::class)
class UpdateRepositoryImpl(
    koin: Koin,
) : BaseRepository(koin), UpdateRepository, CoroutineScope, DownloadListener {
    /**
     * Resolved on first use from Koin's root scope; MappingCollector also uses it to delete rows
     * whose file is missing.
     */
    internal val downloadDao: UpdateTaskDao by koin.scopeRegistry.rootScope.let { scope ->
        lazy<UpdateTaskDao>(KoinPlatformTools.defaultLazyMode()) {
            scope.get(UpdateTaskDao::class, null, null)
        }
    }

    private val downloadManager: DownloadManager by koin.scopeRegistry.rootScope.let { scope ->
        lazy<DownloadManager>(KoinPlatformTools.defaultLazyMode()) {
            scope.get(DownloadManager::class, null, null)
        }
    }

    private val scopeContext = Dispatchers.IO.plus(SupervisorJob())

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    init {
        // This is the first access to the lazy manager, so it is resolved during construction.
        downloadManager.addListener(this)
    }

    override fun pauseUpdate(taskId: String) {
        // The DAO write finishes before pause is called, because both run in order in the same
        // coroutine.
        launch {
            downloadDao.markReady(taskId)
            downloadManager.pause(taskId)
        }
    }

    override fun onPaused(downloadId: String) {
        // Each listener callback returns at once, and its DAO write runs in a new coroutine on the
        // IO scope.
        launch { downloadDao.markPaused(downloadId) }
    }

    override fun onStart(downloadId: String, totalSize: Long) {
        launch { downloadDao.updateTotalSize(downloadId, totalSize) }
    }

    override fun onProgress(downloadId: String, currentSize: Long) {
        launch { downloadDao.updateCurSize(downloadId, currentSize) }
    }

    override fun onSuccess(downloadId: String) {
        launch { downloadDao.markDeleted(downloadId) }
    }

    override fun onFailure(downloadId: String, url: String?, message: String?, cause: Throwable?) {
        launch {
            // The failure is reported with the URL and cause before the row's status changes.
            ErrorReporter.report(DownloadException(url, cause))
            downloadDao.markCancelled(downloadId)
        }
    }

    override fun createUpdate(pkgName: String, versionCode: Long, apkUrl: String, size: Long) {
        launch {
            // An existing row for this version code supplies its file path and download id. If
            // there is no row, the default APK file is used and a fresh id comes from the manager
            // for the URL and absolute path.
            val task = downloadDao.getByVersionCode(versionCode)
            val file = task?.filePath?.let { File(it) } ?: AppPaths.defaultApkFile()
            // The task's row is written before the download starts, so that the manager's first
            // callbacks (an early failure among them) find it: a new task is stored with the
            // manager's download id, current size 0 and Downloading status.
            val taskId = task?.downloadId ?: downloadManager.taskId(apkUrl, file.absolutePath).also {
                downloadDao.insertTask(
                    DownloadEntity(0, versionCode, apkUrl, file.absolutePath, it, 0L, size, DownloadStatus.Downloading)
                )
            }
            if (task != null) downloadDao.markCompleted(taskId)
            // A download that can't start leaves the task failed.
            if (downloadManager.download(apkUrl, file.absolutePath) is DownloadResult.Failure) downloadDao.markCancelled(taskId)
        }
    }

    override fun onCancel(downloadId: String) = Unit

    override fun onResume(downloadId: String) {
        launch { downloadDao.markCompleted(downloadId) }
    }

    override fun loadUpdateTask(versionCode: Long): Flow<UpdateTask?> {
        // Each collection observes the row for this version code; a Completed row whose file is
        // missing is deleted and arrives as null.
        return DownloadFlow(downloadDao.observeByVersionCode(versionCode), this)
    }
}
