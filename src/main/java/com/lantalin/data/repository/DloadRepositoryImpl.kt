/*
 * Keeps download tasks for app packages in a database in step with a download manager, and turns
 * finished downloads into installable files. Requests such as create, pause, resume, delete and
 * pre-download launch coroutines that read and write the DAO and call the manager. The manager's
 * callbacks come back through the listener methods and update each task's status and sizes. A
 * successful download starts extraction, which unpacks archives recursively and records every APK
 * or OBB path it finds. On the read side, preview and group flows from the DAO are combined into
 * list items, and startup and network reconnection both re-submit unfinished tasks.
 */
package com.lantalin.data.repository

import android.util.Log
import android.webkit.URLUtil
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import db.dao.DownloadDao
import domain.DownloadRepository
import downloader.DownloadListener
import downloader.DownloadManager
import downloader.DownloadResult
import download.DownloadAppInfo
import download.DownloadExtractResult
import download.DownloadGroupInfo
import download.DownloadGroupWithTasks
import download.DownloadPreviewInfo
import download.DownloadStatus
import download.DownloadTaskInfo
import download.Downloader
import download.ItemStatus as DownloaderItemStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mapper.ItemStatusMapper
import mapper.StatusMapper
import model.DownloadFile
import model.DownloadGroupItem
import model.DownloadListItem
import model.toDloadGroupItem
import net.lingala.zip4j.ZipFile
import org.koin.core.Koin
import status.ItemStatus
import util.appendAll
import util.filterFlow
import util.mapFlow
import util.onBackground
import java.io.File
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * 下载任务仓库实现
 * 核心业务逻辑层，管理下载任务的生命周期
 * 主要职责：
 * 1. 实现 DownloadRepository 接口
 * 2. 监听下载进度变化（DownloadListener）
 * 3. 监听网络状态变化（自动恢复下载）
 * 4. 管理任务的增删改查
 * 5. 处理文件解压逻辑
 * 6. 合并预览信息和下载组列表
 */
class DloadRepositoryImpl(koin: Koin) :
    DownloadRepository, Downloader, CoroutineScope, DownloadListener,
    NetworkUtils.OnNetworkStatusChangedListener {
    // 使用单线程调度器
    override val coroutineContext: CoroutineContext by lazy {
        // Every launch without an explicit dispatcher runs on this one thread, so DAO and manager
        // steps from different requests don't run in parallel, though they can interleave at
        // suspension points. The executor is created on the first launch.
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    // 懒加载获取依赖
    private val dao: DownloadDao by koin.inject<DownloadDao>()

    private val downloadManager: DownloadManager by koin.inject<DownloadManager>()

    /**
     * Root of every task directory; createTaskList refuses any task path that resolves outside it.
     */
    private val downloadFolder: File by lazy {
        File(PathUtils.getExternalAppDownloadPath())
    }

    /**
     * Runs on construction. The lookup inside resumeDownloading is launched as a coroutine, not
     * run inline, so both listener registrations happen right after that launch is queued.
     */
    init {
        // 初始化：恢复未完成的下载任务
        resumeDownloading()
        // 注册下载监听器，接收进度回调
        getDownloader().addListener(this)
        // 注册网络监听器，网络恢复时自动恢复下载
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    /**
     * Pauses each task of the package in the manager, then marks all of its rows Paused with one
     * DAO call; onPaused later writes the same status for each task.
     */
    override fun pause(pkgName: String) {
        this.launch {
            val items = dao.getTasksByPkg(pkgName)
            items.forEach {
                getDownloader().pause(it.downloadId)
            }
            dao.updateTaskStatusByPkg(pkgName, DownloadStatus.Paused)
        }
    }

    /**
     * Resuming re-submits each task by its stored URL and path rather than by download id, then
     * sets the package to Waiting; onResume and onProgress later move rows to Downloading.
     */
    override fun resume(pkgName: String) {
        this.launch {
            val items = dao.getTasksByPkg(pkgName)
            items.forEach {
                getDownloader().download(it.resUrl, it.downloadPath)
            }
            dao.updateTaskStatusByPkg(pkgName, DownloadStatus.Waiting)
        }
    }

    /**
     * With deleteFiles, deleteTask also removes the downloaded file and the extracted files.
     * Without it, only the manager task, the task row and its extract records go, and the files
     * stay on disk. Package rows are deleted after all tasks in both cases.
     */
    override fun delete(pkgList: List<String>, deleteFiles: Boolean) {
        this.launch {
            val items = dao.getTasksByPkgs(pkgList)
            items.forEach {
                if (deleteFiles) {
                    deleteTask(it)
                } else {
                    getDownloader().delete(it.downloadId)
                    dao.deleteTask(it)
                    dao.deleteExtractResultsByTask(it.downloadId)
                }
            }
            dao.deletePackages(pkgList)
        }
    }

    /**
     * Emits at most one item per package in pkgNameList: groups first, then previews only for
     * packages with no item yet. Example: groups for a and b plus previews for b and c give [group
     * a, group b, preview c].
     */
    override fun loadItems(pkgNameList: List<String>): Flow<List<DownloadListItem>> {
        val previewsFlow = onBackground(dao.observePreviews())
        val groupsFlow = onBackground(dao.observeAllGroupsWithTasks())
        val mergedFlow = combine(previewsFlow, groupsFlow) { previews, groups ->
            val targetGroups = groups.filter { it.groupInfo.info.pkgName in pkgNameList }
            val targetPreviews = previews.filter { it.info.pkgName in pkgNameList }
            targetGroups to targetPreviews
        }
        return onBackground(mergedFlow.map { (targetGroups, targetPreviews) ->
            val displayItems = mutableListOf<DownloadListItem>()

            targetGroups.forEach { group ->
                displayItems.add(toGroupItem(group))
            }
            targetPreviews.forEach { preview ->
                if (!displayItems.any { it.pkgName == preview.info.pkgName }) {
                    displayItems.add(toPreviewItem(preview))
                }
            }

            displayItems
        })
    }

    /**
     * 清理重复数据：重复的下载组、重复的预加载、没有任务的下载组，
     * 以及与下载组重复的预加载信息
     */
    override suspend fun cleanDuplicates() {
        // Package names to delete; a name can be added by several checks, so the list is made
        // distinct before the DAO call.
        val del = mutableListOf<String>()
        val packageIds = dao.getAllGroups().map {
            it.info.pkgName
        }
        // The package name itself is marked, so the DAO call gets the name, not the one extra row.
        packageIds.groupBy { it }
            .filter { it.value.size > 1 }
            .apply {
                appendAll(this.keys, del)
            }

        val previews = dao.getAllPreviews().map { it.info.pkgName }
        previews.groupBy { it }
            .filter { it.value.size > 1 }
            .apply {
                appendAll(this.keys, del)
            }

        val allGroups = dao.getGroupsWithTasks()
        val groups = allGroups.filter { it.groupInfo.info.pkgName in packageIds }
        // Groups that exist but hold no tasks are marked too.
        val emptyTaskList = groups.filter {
            it.tasks.isEmpty()
        }
        emptyTaskList.forEach {
            del.add(it.groupInfo.info.pkgName)
        }
        // A preview whose package also has a group is marked; marking is by package name, so this
        // passes the group's name as well.
        val groupedPreviews = previews.filter { it in packageIds }

        appendAll(groupedPreviews, del)

        dao.deletePackages(del.distinct())
    }

    /**
     * Group items and preview items are concatenated without merging, so a package with both
     * appears twice; distinctUntilChanged skips re-mapping when a DAO emission equals the previous
     * one.
     */
    override fun loadDloadList(): Flow<List<DownloadGroupItem>> {
        val groups = mapFlow(dao.observeGroups().distinctUntilChanged()) {
            it.map { item ->
                item.toDloadGroupItem()
            }
        }
        val previews = mapFlow(dao.observePreviews().distinctUntilChanged()) { previewList ->
            previewList.map {
                it.toDloadGroupItem()
            }
        }
        return combine(groups, previews) { dloadList, floatingList ->
            dloadList + floatingList
        }
    }

    /**
     * Emits the newer of the package's preview and group whenever either source changes, or null
     * when neither exists.
     */
    override fun loadDloadStatus(pkgName: String): Flow<DownloadListItem?> {
        val pres = dao.observePreviewsByPkg(pkgName)
            .distinctUntilChanged()
        val dloadList = dao.observeGroupWithTasks(pkgName)
            .distinctUntilChanged()
        return combine(pres, dloadList) { pres, dload ->
            getLatestItem(pres, dload)
        }
    }

    /**
     * Null is passed through when the package has neither a preview nor a group.
     */
    override fun observeStatus(pkgName: String): Flow<DownloaderItemStatus?> =
        loadDloadStatus(pkgName).map { item -> item?.let(ItemStatusMapper::map) }

    // 取版本号最高的预加载信息和下载组，返回版本更高的一项
    private fun getLatestItem(
        previewList: List<DownloadPreviewInfo>,
        groupList: List<DownloadGroupWithTasks>
    ): DownloadListItem? {
        val maxPre = previewList.maxByOrNull {
            it.info.versionCode
        }
        val group = groupList.maxByOrNull {
            it.groupInfo.info.versionCode
        }
        // Ties go to the group: a preview with versionCode 5 against a group with 5 gives the
        // group item, while a preview with 6 gives the preview item.
        return if (maxPre != null && group != null) {
            if (maxPre.info.versionCode > group.groupInfo.info.versionCode) {
                toPreviewItem(maxPre)
            } else toGroupItem(group)
        } else {
            if (group != null) {
                toGroupItem(group)
            } else maxPre?.let { toPreviewItem(it) }
        }
    }

    override fun createDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        dloadFileList: List<DownloadFile>,
    ) {
        this.launch {
            // 检查该包名的下载组是否已存在
            val downloadGroup = dao.getGroup(pkgName)
            // createTime is taken now, so saving the group again on the same-version path stores a
            // new time.
            val info = DownloadAppInfo(
                apkId = apkId,
                label = label,
                icon = iconUrl,
                pkgName = pkgName,
                versionName = versionName,
                versionCode = versionCode,
                createTime = System.currentTimeMillis()
            )
            val groupInfo = DownloadGroupInfo(info)
            if (downloadGroup == null) {
                createNewTask(groupInfo, dloadFileList)
            } else {
                // A different versionCode, higher or lower, removes every old task with its files
                // and the package rows before creating from scratch; the same version keeps the
                // existing tasks.
                if (downloadGroup.info.versionCode == versionCode) {
                    // 版本相同：对比文件差异，只增删有变化的任务
                    diffTask(groupInfo, dloadFileList)
                } else {
                    // 版本不同：删除旧任务和包，重新创建
                    dao.getTasksByPkg(pkgName).forEach {
                        deleteTask(it)
                    }
                    dao.deletePackages(listOf(pkgName))
                    createNewTask(groupInfo, dloadFileList)
                }
            }
        }
    }

    /**
     * 创建新的下载任务
     * 流程：
     * 1. 在指定路径下创建文件
     * 2. 使用 lib 创建下载任务
     * 3. 保存到数据库
     *
     * @param downloadTask 下载任务组信息
     * @param dloadFileList 下载文件列表
     */
    private suspend fun createNewTask(
        downloadTask: DownloadGroupInfo, dloadFileList: List<DownloadFile>
    ) {// 1. 在指定路径下创建文件，创建Task
        // createTaskList starts the downloads before anything is saved; if it throws,
        // saveGroupWithTasks is never reached and no group row is written.
        val data = createTaskList(
            downloadTask.info.apkId, downloadTask.info.pkgName, dloadFileList
        )
        // 2. 保存到数据库
        dao.saveGroupWithTasks(downloadTask, data)
    }

    /**
     * 创建下载任务列表
     * 为每个下载文件创建一个下载任务
     *
     * @param id APK ID
     * @param pkg 包名
     * @param list 下载文件列表
     * @return 下载任务信息列表
     */
    private suspend fun createTaskList(
        id: String, pkg: String, list: List<DownloadFile>
    ): List<DownloadTaskInfo> {
        // 创建下载目录: {下载目录}/{apkId}/{pkg}/
        val newFile = File(getDownloadDir(), id)
        val download = File(newFile, pkg)
        // canonicalFile resolves ".." segments and links, so an id or pkg that leads outside the
        // download directory throws before any directory is made.
        if (!download.canonicalFile.startsWith(getDownloadDir().canonicalFile)) {
            throw Exception("create download task failed,invalid path for $id/$pkg")
        }
        download.mkdirs()
        // Download ids started by this call, kept so they can be removed again if a later file
        // fails.
        val started = mutableListOf<String>()
        return list.map { file ->
            // 从 URL 中提取文件名
            val fileName = guessFileName(file.url)
            // Each file is named from its URL, so two URLs that give the same name share one path
            // in this directory.
            val tempFile = File(download, fileName)
            // 调用下载器创建任务
            val task = getDownloader().download(
                file.url, tempFile.absolutePath
            )
            when (task) {
                is DownloadResult.Failure -> {
                    // A Failure for any file throws out of the whole map, so no task from this
                    // list reaches the database. Tasks already started for this list are removed.
                    started.forEach { getDownloader().delete(it) }
                    throw Exception("create download task failed,${task.message}")
                }

                is DownloadResult.Success -> {
                    // Rows start Waiting with 0 downloaded and the size the caller gave; onStart
                    // later overwrites totalSize with the size the manager reports.
                    started.add(task.downloadId)
                    // 创建任务信息对象
                    DownloadTaskInfo(
                        id = 0,
                        downloadId = task.downloadId,
                        packageId = id,
                        pkgName = pkg,
                        resUrl = file.url,
                        downloadPath = tempFile.absolutePath,
                        downloadedSize = 0,
                        // 文件大小
                        totalSize = file.size,
                        status = DownloadStatus.Waiting
                    )
                }
            }
        }
    }

    private fun toPreviewItem(
        preview: DownloadPreviewInfo
    ): DownloadListItem {
        // Position -1 means not queued and 0 means current; any other value, negatives included,
        // becomes Queued at that position. Preview items always carry zero progress.
        val localStatus = when (preview.position) {
            -1 -> {
                ItemStatus.Local.NotQueued(preview.isUpdate)
            }
            0 -> {
                ItemStatus.Local.Current(preview.isUpdate)
            }
            else -> {
                ItemStatus.Local.Queued(
                    preview.isUpdate, preview.position
                )
            }
        }
        return DownloadListItem(
            preview.info.apkId,
            preview.info.pkgName,
            preview.info.label,
            preview.info.versionCode,
            preview.info.versionName,
            0,
            0,
            0f,
            localStatus,
        )
    }

    private fun toGroupItem(item: DownloadGroupWithTasks): DownloadListItem {
        var soFar = 0L
        var total = 0L
        val taskList = item.tasks
        // The task whose status has the lowest order sets the status of the whole group; an empty
        // task list gives Unknown.
        val task = taskList.minByOrNull {
            it.status.order
        }
        val tasksStatus = task?.status ?: DownloadStatus.Unknown
        taskList.forEach {
            soFar += it.downloadedSize
            total += it.totalSize
        }
        val groupInfo = item.groupInfo
        // Example: tasks at 30 of 100 and 20 of 100 give soFar 50, total 200 and percent 0.25; a
        // total of 0 gives 0 instead of dividing.
        val percent = if (soFar >= 0 && total > 0) {
            soFar * 1f / total
        } else 0f
        return DownloadListItem(
            packageId = groupInfo.info.apkId,
            pkgName = groupInfo.info.pkgName,
            appName = groupInfo.info.label,
            versionCode = groupInfo.info.versionCode,
            versionName = groupInfo.info.versionName,
            soFar = soFar,
            total = total,
            percent = percent,
            localStatus = StatusMapper.toLocal(tasksStatus)
        )
    }

    /**
     * Tasks are matched only by URL. Example: old [u1, u2] and new [u2, u3] start and save u3,
     * delete u1 with its files and leave u2 untouched. New tasks are created before old ones are
     * removed, so a failed creation throws before anything is deleted.
     */
    private suspend fun diffTask(
        groupInfo: DownloadGroupInfo, newTasks: List<DownloadFile>
    ) {
        val old = dao.getTasksByPkg(groupInfo.info.pkgName)
        val removed = old.filter { item ->
            !newTasks.any {
                it.url == item.resUrl
            }
        }
        val added = newTasks.filter { item ->
            !old.any {
                it.resUrl == item.url
            }
        }
        val newItems = createTaskList(
            groupInfo.info.apkId,
            groupInfo.info.pkgName, added
        )
        removed.forEach {
            deleteTask(it)
        }
        dao.saveGroupWithTasks(groupInfo, newItems)
    }

    /**
     * Only tasks whose status counts as completed are extracted, and each extraction runs in its
     * own coroutine.
     */
    override fun extractFile(pkgName: String) {
        this.launch {
            val tasks = dao.getTasksByPkg(pkgName)
            tasks.filter {
                it.status.isCompleted
            }.forEach {
                doExtractFile(it)
            }
        }
    }

    /**
     * 删除下载任务
     * 流程：
     * 1. 从下载器中删除任务
     * 2. 从数据库中删除任务信息
     * 3. 删除已解压的文件及其记录
     * 4. 删除下载的原始文件
     *
     * @param task 要删除的下载任务
     */
    private suspend fun deleteTask(task: DownloadTaskInfo) {
        // 删除任务
        getDownloader().delete(task.downloadId)
        dao.deleteTask(task)
        // Extract records are read before they are deleted, because their paths are needed to
        // remove the extracted files.
        dao.getExtractResultsByTask(
            task.downloadId
        ).forEach {
            File(it.path).delete()
        }
        dao.deleteExtractResultsByTask(task.downloadId)
        File(task.downloadPath).delete()
    }

    override fun onProgress(downloadId: String, progress: Long) {
        this.launch {
            // The reported progress is stored as the downloaded size, and every report sets the
            // status to Downloading.
            dao.updateTaskProgress(
                downloadId, progress, DownloadStatus.Downloading
            )
        }
    }

    // 网络连接后恢复下载
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // Re-submits the same set of statuses as at startup.
        resumeDownloading()
    }

    override fun onDisconnected() {
        // 断网时不需要处理
    }

    override fun onResume(downloadId: String) {
        this.launch {
            dao.updateTaskStatus(downloadId, DownloadStatus.Downloading)
        }
    }

    override fun onPaused(downloadId: String) {
        this.launch {
            dao.updateTaskStatus(downloadId, DownloadStatus.Paused)
        }
    }

    /**
     * 监听下载成功 开启解压
     * @param downloadId String
     */
    override fun onSuccess(downloadId: String) {
        this.launch {
            // Extraction starts when the manager reports success; a task with no row, for example
            // one already deleted, is skipped.
            dao.getTask(downloadId)?.let {
                doExtractFile(it)
            }
        }
    }

    override fun onStart(downloadId: String, total: Long) {
        this.launch {
            // The reported total replaces the size given at creation, and the status stays Waiting
            // until the first progress report.
            dao.updateTaskTotalSize(downloadId, total, DownloadStatus.Waiting)
        }
    }

    override fun onFailure(
        downloadId: String,
        url: String?,
        message: String?,
        throwable: Throwable?
    ) {
        this.launch {
            throwable?.printStackTrace()
            val id = downloadId
            if (url != null) {
                // The url argument is used as the package key for the lookup, and the failed
                // task's position in that list decides the outcome; a lookup that throws is logged
                // and treated as -1.
                val index = dao.getTasksByPkg(url).runCatching {
                    indexOfFirst {
                        it.downloadId == id
                    }
                }.onFailure {
                    Log.e(
                        "DownloadRepositoryImpl", it.message ?: "failure"
                    )
                }.getOrDefault(-1)
                when (index) {
                    0 -> {// 第一个任务失败 删除所有任务
                        // Removes every task under that key from the manager and the database,
                        // leaving files on disk, then deletes the package rows.
                        val items = dao.getTasksByPkg(url)
                        items.forEach {
                            getDownloader().delete(it.downloadId)
                            dao.deleteTask(it)
                        }
                        dao.deletePackages(listOf(url))
                    }

                    -1 -> {// 未找到对应任务
                        dao.updateTaskStatus(
                            id, DownloadStatus.Failure
                        )
                    }

                    else -> {
                        // A failure of a later task in the list only marks that task
                        // SecondFailure.
                        dao.updateTaskStatus(
                            id, DownloadStatus.SecondFailure
                        )
                    }

                }
            } else dao.updateTaskStatus(
                id, DownloadStatus.Failure
            )
        }
    }

    override fun onCancel(downloadId: String) {
        this.launch {
            // A cancel reported by the manager removes the task together with its downloaded and
            // extracted files.
            dao.getTask(downloadId)?.let {
                deleteTask(it)
            }
        }
    }

    override suspend fun getFilePaths(pkgName: String?): List<String> {
        // Returns the recorded extraction paths for the package, one per installable file.
        return dao.getExtractResultsByPkg(pkgName).map { it.path }
    }

    override fun createPreDownload(
        apkId: String,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        isUpdate: Boolean,
        url: String?,
        index: Int,
    ) {
        this.launch {
            // Skips creation if any preview already has this apkId, whatever its package; index
            // becomes the position that toPreviewItem reads.
            val preItems = dao.getAllPreviews()
            if (preItems.any {
                    it.info.apkId == apkId
                }) {
                return@launch
            }
            val downloadAppInfo =
                DownloadAppInfo(
                    apkId = apkId,
                    label = label,
                    icon = iconUrl,
                    pkgName = pkgName,
                    versionName = versionName,
                    versionCode = versionCode,
                    createTime = System.currentTimeMillis()
                )
            val downloadPreviewInfo =
                DownloadPreviewInfo(
                    info = downloadAppInfo,
                    url = url,
                    isUpdate = isUpdate,
                    position = index,
                )
            dao.insertPreview(downloadPreviewInfo)
        }
    }

    /**
     * 执行文件解压
     * 流程：
     * 1. 更新任务状态为解压中
     * 2. 递归收集需要安装的文件（APK/XAPK/OBB）
     * 3. 记录所有文件到数据库
     * 4. 更新任务状态为已解压，失败时更新为解压失败
     *
     * @param task 下载任务信息
     */
    private fun doExtractFile(task: DownloadTaskInfo) {
        // Runs on Dispatchers.IO rather than the scope's single thread, so it can run at the same
        // time as other launches.
        this.launch(Dispatchers.IO) {
            dao.updateTaskStatus(
                taskId = task.downloadId, status = DownloadStatus.Extracting
            )
            try {
                // 从下载文件开始，递归提取所有文件并处理
                val resultList = collectInstallFiles(listOf(File(task.downloadPath)))
                // Records are inserted one at a time; if a later file throws, the records already
                // inserted stay while the status becomes ExtractFailed.
                resultList.forEach {
                    recordFile(task.packageId, task.pkgName, task.downloadId, it)
                }
                dao.updateTaskStatus(
                    task.downloadId,
                    DownloadStatus.Extracted
                )
            } catch (e: Exception) {
                e.printStackTrace()
                dao.updateTaskStatus(
                    task.downloadId,
                    DownloadStatus.ExtractFailed
                )
            }

        }
    }

    /**
     * 递归收集安装文件
     * 根据文件类型采用不同的处理策略：
     * - XAPK: 解压后递归处理
     * - OBB: 主数据包，直接返回
     * - APK: 判断是否为加密压缩包
     * - 文件夹: 递归处理文件夹内容
     *
     * @param files 待处理的文件列表
     * @return 需要安装的最终文件列表
     */
    private fun collectInstallFiles(files: List<File>): List<File> {
        // Example: a.xapk is unpacked to a.xapk_extract; inside it, base.apk (not encrypted) and
        // an obb file in a subfolder are kept, and a json file is dropped.
        val result = mutableListOf<File>()
        files.forEach { file ->
            val files = when {
                // 处理普通文件
                file.isFile -> {
                    when (file.extension) {
                        // XAPK：需要解压后继续处理内部文件
                        "xapk" -> {
                            val extracted = extractArchive(file)
                            collectInstallFiles(extracted)
                        }
                        // OBB：主数据包，直接返回
                        "obb" -> listOf(file)
                        // APK：需要检查是否为加密压缩包
                        "apk" -> {
                            // An APK that zip4j reports as encrypted is treated as an archive
                            // holding further files.
                            val local = ZipFile(file)
                            if (local.isEncrypted) {
                                // 加密压缩包，解压后继续处理
                                val extracted = extractArchive(file)
                                collectInstallFiles(extracted)
                            } else {
                                // 真正的 APK，收集它
                                listOf(file)
                            }
                        }
                        // 其他文件类型直接忽略
                        else -> listOf()
                    }
                }
                // 处理文件夹：递归处理文件夹内的所有文件
                file.isDirectory -> {
                    val list = mutableListOf<File>()
                    // listFiles returns null for an unreadable directory, which then adds nothing.
                    file.listFiles()?.forEach { innerFile ->
                        list.addAll(collectInstallFiles(listOf(innerFile)))
                    }
                    list
                }

                else -> {
                    // A path that is neither a file nor a directory, such as a missing one, adds
                    // nothing.
                    listOf()
                }
            }
            result.addAll(files)
        }
        return result
    }

    /**
     * 解压文件到指定目录
     * 解压目录名格式：{源文件名}_extract
     *
     * @param originFile 要解压的源文件
     * @return 解压后的文件列表
     */
    private fun extractArchive(originFile: File): List<File> {
        val local = ZipFile(originFile)
        // 在源文件同级目录创建解压目标文件夹
        val targetFile = File(originFile.parentFile, "${originFile.name}_extract")
        if (local.isEncrypted) {
            local.setPassword("APKSSR YYDS".toCharArray())
        }
        // 执行解压
        local.extractAll(targetFile.absolutePath)
        // Only top-level entries are returned; collectInstallFiles descends into any subfolders.
        return targetFile.listFiles()?.toList() ?: listOf()
    }

    /**
     * 记录解压文件到数据库
     *
     * @param apkId APK ID
     * @param pkgName 包名
     * @param downloadId 下载任务ID
     * @param file 文件对象
     */
    private fun recordFile(
        apkId: String, pkgName: String, downloadId: String, file: File
    ) {
        // One row per installable file, keyed by the task's downloadId so deleteTask can find and
        // remove them.
        dao.insertExtractResult(
            DownloadExtractResult(
                id = 0,
                apkId = apkId,
                pkgName = pkgName,
                downloadId = downloadId,
                path = file.absolutePath
            )
        )
    }

    /***
     * 自动恢复下载
     * 触发时机：
     * 1. 应用启动时自动恢复
     * 2. 网络恢复时自动恢复
     *
     * 恢复策略：
     * - Waiting: 等待中的任务，重新调用下载器
     * - Downloading: 下载中断的任务，重新调用下载器
     * - Stalled: 停滞的任务，重新调用下载器
     */
    private fun resumeDownloading() {
        // 从数据库中查询未完成的任务
        this.launch {
            // Selects rows by status; a null result skips the loop, and each row wraps its task as
            // it.task.
            dao.getTasksByStatus(
                listOf(
                    DownloadStatus.Waiting,
                    DownloadStatus.Downloading,
                    DownloadStatus.Stalled
                )
            )?.forEach {
                // 重新调用下载器创建下载任务
                getDownloader().download(
                    it.task.resUrl, it.task.downloadPath
                )
            }
        }
    }

    private fun getDownloader(): DownloadManager {
        return downloadManager
    }

    // 获取下载目录
    private fun getDownloadDir(): File {
        return downloadFolder
    }

    private fun guessFileName(url: String?): String {
        // No content disposition or MIME type is given, so the name is derived from the URL alone.
        return URLUtil.guessFileName(url, null, null)
    }
}
