package app.repository

import java.io.File
import b9.UpdateTask
import bp.ErrorReporter
import ie.DownloadListener
import ie.DownloadManager
import ie.DownloadResult
import o8.AppPaths
import o8.DownloadException
import qq.CoroutineContext
import db.dao.UpdateTaskDao
import rw.Koin
import s8.DownloadStatus
import ut.CoroutineScope
import ut.Dispatchers
import ut.launch
import v8.DownloadEntity
import xt.Flow
import yd.UpdateRepository

/**
 * Collects the DAO's download rows with callbacks from the download manager; each callback returns
 * at once and writes the reported state on this class's own coroutine scope.
 */
class UpdateRepositoryImpl(
    koin: Koin,
) : BaseRepository(koin), UpdateRepository, CoroutineScope, DownloadListener {
    internal val downloadDao: UpdateTaskDao by koin.k().d().let { scope ->
        lazy<UpdateTaskDao>(gx.b_2.b()) {
            scope.e(UpdateTaskDao::class, null, null)
        }
    }

    private val downloadManager: DownloadManager by koin.k().d().let { scope ->
        lazy<DownloadManager>(gx.b_2.b()) {
            scope.e(DownloadManager::class, null, null)
        }
    }

    private val scopeContext = Dispatchers.b().plus(ut.v2_2.b(null, 1, null))

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    init {
        // Registering here forces the lazy download manager to resolve during construction.
        downloadManager.addListener(this)
    }

    /**
     * The task's row is updated before the manager is asked to pause.
     */
    override fun pauseUpdate(taskId: String) {
        launch {
            downloadDao.markReady(taskId)
            downloadManager.pause(taskId)
        }
    }

    override fun onPaused(downloadId: String) {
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

    override fun onFailed(downloadId: String, url: String?, filePath: String?, cause: Throwable?) {
        launch {
            ErrorReporter.report(DownloadException(url, cause))
            downloadDao.markCancelled(downloadId)
        }
    }

    /**
     * Reuses the file path of a stored task with the same version code, otherwise the default APK
     * file.
     */
    override fun createUpdate(pkgName: String, versionCode: Long, apkUrl: String, size: Long) {
        launch {
            val task = downloadDao.getByVersionCode(versionCode)
            val file = task?.filePath?.let { File(it) } ?: AppPaths.defaultApkFile()
            // Only a successful start changes the DAO; any other result is ignored.
            when (val result = downloadManager.download(apkUrl, file.absolutePath)) {
                is DownloadResult.Success -> {
                    // A new task is stored with the manager's download id, current size 0 and
                    // Downloading status.
                    if (null == task) {
                        val taskId = result.downloadId
                        downloadDao.insertTask(
                            DownloadEntity(
                                0,
                                versionCode,
                                apkUrl,
                                file.absolutePath,
                                taskId,
                                0L,
                                size,
                                DownloadStatus.Downloading
                            )
                        )
                    } else {
                        downloadDao.markCompleted(task.downloadId)
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onDeleted(downloadId: String) = Unit

    override fun onResume(downloadId: String) {
        launch { downloadDao.markCompleted(downloadId) }
    }

    /**
     * Each row passes through MappingCollector, which may delete it while the flow is collected.
     */
    override fun loadUpdateTask(versionCode: Long): Flow<UpdateTask?> {
        return DownloadFlow(downloadDao.observeByVersionCode(versionCode), this)
    }
}
