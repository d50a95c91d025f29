/*
 * Shares locally installed apps into chat sessions and uploads their APK files. checkBranoLio
 * records the share, then stores one group per package (its id is the build's sha256) and one task
 * whose id is the APK's md5, and starts that file upload through uploadApi. A later share of the
 * same build resumes the upload instead. The read methods join groups, tasks and file upload rows
 * through observeUploads and emit again on each change. takeLocalApk uses up a session's share
 * record to hand the chat the file URLs, and submitApk waits for the file to reach Done before it
 * reports the app to the server once.
 */
package upload

import android.util.Log
import api.ApkApi
import api.ReportApi
import api.UploadService2
import app.apk.remote.PackageLocalApi
import app.apk.remote2.ApkRemoteApi
import app.repository.BaseRepository
import app.repository.UploadMerger
import app.upload.cdn.UploadClient
import com.blankj.utilcode.util.FileUtils
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.network.entity.req.ReqReportParam
import com.lantalin.data.network.entity.req.ReqUploadApkInfo
import com.lantalin.lib.im.entity.ImLocalApkInfo
import db.dao.ImUploadApkRecordDao
import db.dao.UploadDao
import db.dao.UploadSplitDao
import download.model.ApkUrlInfo
import ext.filterItems
import ext.mapItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ApkInfo
import model.ApkStatus
import model.UploadKind
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import repository.UploadApi
import sons.UploadApkChatParam
import sons.UploadApkGroup
import sons.UploadApkTask
import sons.UploadSubmitStatus
import uploadrecord.ImUploadApkRecord
import java.io.File

/**
 * Uploads of local apps (shared into chats): a group per app build and a task per file in Room,
 * the files sent by [UploadApi] as [UploadKind.UploadTaskStatus] uploads keyed by their md5.
 */
@OptIn(ExperimentalCoroutinesApi::class, KoinInternalApi::class)
class ApkUloadRepositoryImpl(private val koin: Koin) : BaseRepository(koin), ApkRemoteApi {

    /**
     * Resolved on first use from the root Koin scope; it holds the per-file upload rows, looked up
     * by md5 and UploadType.
     */
    private val taskDao: UploadSplitDao by lazy(CacheStoreProvider(koin.scopeRegistry.rootScope, null, null))
    /**
     * Groups, their per-package tasks and chat params; the group is the row that every read method
     * starts from.
     */
    private val uploadDao: UploadDao by lazy(ConfigStoreProvider(koin.scopeRegistry.rootScope, null, null))
    /**
     * Share records, one per package and session string; takeLocalApk deletes them.
     */
    private val recordDao: ImUploadApkRecordDao by lazy(SettingsStoreProvider(koin.scopeRegistry.rootScope, null, null))
    /**
     * Starts, pauses and resumes file uploads; each call returns a job that the callers here join
     * before they go on.
     */
    private val uploadApi: UploadApi by lazy(UploadApiProvider(koin.scopeRegistry.rootScope, null, null))
    /**
     * Injected lazily through Koin on first access.
     */
    private val packageLocalApi: PackageLocalApi by koin.inject()
    private val reportApi: ReportApi by koin.inject()
    private val apkApi: ApkApi by koin.inject()
    private val uploadSetting: UploadService2 by koin.inject()
    private val uploadClient: UploadClient by koin.inject()

    /** The groups with their upload state, again on each change of groups, tasks or file uploads. */
    private fun observeUploads(groups: Flow<List<UploadApkGroup>>): Flow<List<ApkInfo>> =
        groups.flatMapLatest { groupList ->
            uploadDao.observeTasks()
                .filterItems(TaskIdFilter(groupList.map { it.groupId }))
                .flatMapLatest { tasks -> flow { UploadStatusFlatMapper(this@ApkUloadRepositoryImpl).invoke(this, tasks) } }
                .map { pairs -> UploadStatusCombiner()(groupList, pairs) }
        }.flowOn(Dispatchers.IO)

    /**
     * Each group row is mapped on its own by UploadListItemMapper, with no task or upload status
     * joined in.
     */
    override fun listApkInfos(): Flow<List<ApkStatus>> =
        uploadDao.observeGroups().mapItems(UploadListItemMapper::map).flowOn(Dispatchers.IO)

    /**
     * checkBranoLio stores the build's sha256 as the group id, so this filter keeps only that
     * build's group; StatusFilteringFlow then gets the joined result together with versionCode and
     * pkgName.
     */
    override fun getApkInfo(pkgName: String, versionCode: Long, sha256: String): Flow<ApkInfo> =
        StatusFilteringFlow(observeUploads(uploadDao.observeGroups().filterItems(GroupIdFilter(listOf(sha256)))), versionCode, pkgName)

    /**
     * An empty pkgNameList matches no group.
     */
    override fun queryApkStatuses(pkgNameList: List<String>): Flow<List<ApkInfo>> =
        observeUploads(uploadDao.observeGroups().filterItems { it.pkgName in pkgNameList })

    /**
     * The app is named by apkId, or by pkgName when apkId is null, and reason is sent as the
     * report's only entry.
     */
    override fun submitApkReport(
        needUpload: Boolean,
        apkId: String?,
        pkgName: String,
        reason: String,
        imageStatusList: List<OssImageInfo>,
        apkType: Int
    ): Flow<String> = requestFlow({ apkId ?: pkgName }) {
        reportApi.submitReport(ReqReportParam(apkId ?: pkgName, apkType, listOf(reason), null))
    }

    /**
     * The session is keyed by its toString(); flatMapLatest cancels the previous status query each
     * time the session's records change.
     */
    override fun observeSessionApks(session: SessionSelector): Flow<List<ApkInfo>> =
        recordDao.observeBySession(session.toString()).flatMapLatest { records -> queryApkStatuses(records.map { it.pkgName }) }

    /**
     * Returns null when the package has no group or this session has no share record for it, so a
     * second call for the same package and session returns null.
     */
    override suspend fun takeLocalApk(pkgName: String, session: SessionSelector): ImLocalApkInfo? = withContext(Dispatchers.IO) {
        val group = uploadDao.getGroup(pkgName) ?: return@withContext null
        if (recordDao.deleteRecord(pkgName, session.toString()) == 0) return@withContext null
        // Each file URL is built from the configured bucket and the row's remotePath, and its name
        // is the path's last segment, for example "/apk/com.x/12.apk" gives "12.apk"; tasks with
        // no file row are dropped.
        val bucket = UploadMerger.fetchUploadConfig(uploadSetting).bucket
        val urls = uploadDao.getTasksByPkg(pkgName).mapNotNull { taskDao.getTask(it.taskId, UploadType.UploadTaskStatus) }
            .map { ApkUrlInfo(uploadClient.buildUrl(bucket, it.remotePath), File(it.remotePath).name, "apk") }
        // If the package is no longer installed, the icon and version name are empty strings.
        val local = packageLocalApi.findPackage(pkgName).first()
        ImLocalApkInfo(group.appName, local?.iconUrl.orEmpty(), pkgName, local?.versionName.orEmpty(), group.apkFileLength, group.groupId, urls)
    }

    /**
     * Groups and tasks are removed first, then each package's share records in every session.
     */
    override suspend fun deleteApks(pkgList: List<String>) = withContext(Dispatchers.IO) {
        uploadDao.deleteByPkgNames(pkgList)
        pkgList.forEach(recordDao::deleteByPkgName)
    }

    /**
     * Records the share into [session] (and chat [groupId]), for the chat to send the app once its upload
     * is done ([takeLocalApk]); the build's group and its file task are created and the upload started
     * once, a second share resumes it.
     */
    override suspend fun checkBranoLio(
        pkgName: String,
        versionCode: Long,
        sha256: String,
        groupId: String?,
        session: SessionSelector?,
    ) {
        // Precondition: the app must be installed, otherwise this throws before anything is
        // written.
        val local = packageLocalApi.findPackage(pkgName).first() ?: throw IllegalStateException("not installed: $pkgName")
        val task = withContext(Dispatchers.IO) {
            // A stored group for this package that belongs to another build (different sha256) is
            // deleted with its rows, so the new build starts fresh.
            if (uploadDao.getGroup(pkgName)?.let { it.groupId != sha256 } == true) uploadDao.deleteByPkgNames(listOf(pkgName))
            // The share is recorded on every call, even when the upload already exists.
            if (session != null) recordDao.insertRecord(ImUploadApkRecord(pkgName, session.toString(), System.currentTimeMillis()))
            if (groupId != null) uploadDao.insertChatParam(UploadApkChatParam(0L, pkgName, groupId))
            // If this build's group already exists, nothing is created and the upload is resumed
            // after the block.
            if (uploadDao.getGroup(pkgName) != null) return@withContext null
            val file = File(local.apkPath)
            // The APK's md5 becomes the task id and the key of the file upload.
            val md5 = FileUtils.getFileMD5ToString(file)
            // The group starts as Pending so that submitApk will report it, and appId carries the
            // versionCode.
            uploadDao.insertGroup(
                UploadApkGroup(
                    groupId = sha256,
                    pkgName = pkgName,
                    taskId = md5,
                    appName = local.label,
                    apkFileLength = file.length(),
                    chunksFileLength = 0L,
                    apkChunksDesc = "",
                    operatingSystemListEntity = "",
                    submitStatus = UploadSubmitStatus.Pending,
                    createTime = System.currentTimeMillis(),
                    appId = versionCode,
                )
            )
            uploadDao.insertTasks(listOf(UploadApkTask(md5, sha256, pkgName)))
            file to md5
        }
        // A repeated share resumes the existing upload.
        if (task == null) return resume(pkgName)
        val (file, md5) = task
        // Remote path example: pkgName "com.x" and versionCode 12 give "/apk/com.x/12.apk"; join
        // waits for the job that starts the upload.
        uploadApi.createUload(file.path, md5, "/apk/$pkgName/$versionCode.apk", UploadKind.UploadTaskStatus, 0, 0).join()
    }

    /** Waits for the group's file upload, then sends the app's info once; a failed send is logged and the group stays pending. */
    override fun submitApk(pkgName: String, tip: String, imageKeys: List<String>) {
        // Runs in the repository's scope, so the caller returns at once.
        repositoryScope().launch(Dispatchers.IO) {
            // Only a Pending group is reported; a Submitted or missing group ends this.
            val group = uploadDao.getGroup(pkgName)?.takeIf { it.submitStatus == UploadSubmitStatus.Pending } ?: return@launch
            // Suspends until the file row with the group's md5 is Done, with no time limit.
            taskDao.observeTasksByType(UploadType.UploadTaskStatus).first { tasks -> tasks.any { it.md5 == group.taskId && it.status == UploadStatus.Done } }
            val versionName = packageLocalApi.findPackage(pkgName).first()?.versionName.orEmpty()
            runCatching {
                // The status becomes Submitted only after the call returns, so a failure keeps the
                // group Pending and a later submitApk tries again.
                apkApi.uploadApk(ReqUploadApkInfo(pkgName, group.appName, group.appId, versionName, group.apkFileLength, group.taskId, tip, imageKeys))
                uploadDao.updateSubmitStatus(pkgName, UploadSubmitStatus.Submitted)
            }.onFailure { logError("submit of $pkgName failed: $it") }
        }
    }

    /**
     * Pauses the package's tasks one after another, joining each before the next.
     */
    override suspend fun pause(pkgName: String) {
        withContext(Dispatchers.IO) { uploadDao.getTasksByPkg(pkgName) }
            .forEach { uploadApi.pause(it.taskId, UploadKind.UploadTaskStatus).join() }
    }

    /**
     * Resumes tasks in the same way; checkBranoLio calls this for a build that is already stored.
     */
    override suspend fun resume(pkgName: String) {
        withContext(Dispatchers.IO) { uploadDao.getTasksByPkg(pkgName) }
            .forEach { uploadApi.resume(it.taskId, UploadKind.UploadTaskStatus).join() }
    }

    /**
     * Debug and error lines go to Logcat under TAG.
     */
    override fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    override fun logError(message: String) {
        Log.e(TAG, message)
    }

    /**
     * getTaskDao gives UploadStatusFlatMapper the private taskDao.
     */
    companion object {
        private const val TAG = "ApkUload"

        /** The file upload rows ([UploadStatusFlatMapper] reads them). */
        internal fun getTaskDao(repository: ApkUloadRepositoryImpl): UploadSplitDao = repository.taskDao
    }
}
