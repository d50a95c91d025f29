/*
 * Runs resumable uploads of local files. Each file becomes an upload task in UploadSplitDao, and
 * files over 1 MiB are cut into slices of about 1 MiB that are stored as chunks and handed one by
 * one to UploadClient. createUload and resume lead through resumeSplitTask and checkSplit to the
 * per-chunk uploads. UploadClient reports back through onSuccess and onError, which update chunk
 * states and call checkTaskInfo. When every chunk is Completed, several chunks are joined by a
 * server merge request before the upload is recorded through UploadService2, while a single chunk
 * is recorded directly. Pause and resume run on one serial dispatcher, and each task md5 owns a
 * SupervisorJob whose children are cancelled whenever the next pause or resume for that md5
 * starts.
 */
package upload

import api.UploadService2
import app.repository.BaseRepository
import app.repository.UploadMerger
import app.upload.cdn.UploadChannel
import app.upload.cdn.UploadClient
import app.upload.cdn.UploadListener
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.lantalin.data.entity.media.OssSource
import com.lantalin.data.network.entity.req.ReqRemoteUrl
import converter.TaskConverter
import converter.UploadTypeConverter
import db.dao.UploadSplitDao
import ext.filterItems
import ext.mapEach
import ext.mapItems
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import md5.Md5Info
import model.UploadKind
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.Koin
import repository.UploadApi
import state.ChunkState
import storage.AppDirs
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

/**
 * @title 上传文件的仓库实现
 **/
class FileUloadRepositoryImpl(private val koin: Koin) : BaseRepository(koin), UploadApi, CoroutineScope,
    UploadListener {

    private val taskStore by koin.inject<UploadSplitDao>()
    private val remoteApi by koin.inject<UploadService2>()
    private val taskRepo by koin.inject<UploadClient>()
    /**
     * Built from the injected client and used only by mergeFile: the whole call may take 180 s and
     * connecting 5 s, while a read or write timeout of 0 means OkHttp applies no limit to them.
     */
    private val httpClient: OkHttpClient by lazy {
        koin.get<OkHttpClient>().newBuilder().callTimeout(180, TimeUnit.SECONDS).connectTimeout(5, TimeUnit.SECONDS).readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS).build()
    }
    /**
     * Every launch here without its own context (createUload and both upload callbacks) runs on
     * this one-at-a-time view of Dispatchers.IO. Coroutines can still interleave at suspension
     * points, which is why onSuccess also takes successMutex.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    override val coroutineContext: CoroutineContext get() = dispatcher
    /**
     * Makes the read-sum-update sequence in onSuccess run one chunk at a time, so two completions
     * cannot both write uploadedBytes from stale sums.
     */
    private val successMutex = Mutex()

    /** 分阶段的串行调度器 **/
    private val serialScope = Dispatchers.Default.limitedParallelism(1)

    /** 可取消的加锁任务池，每个 任务md5 拥有自己的锁 **/
    private val lockScope = Dispatchers.IO.limitedParallelism(1)
    /**
     * The map is read and written only inside coroutines on serialScope (pause, and resume through
     * resumeSplitTask), so it is never touched in parallel.
     */
    private val jobLocks = mutableMapOf<String, Job>()
    /**
     * Cancelling the existing children first stops any earlier pause or resume work for the same
     * md5 before new work starts. The returned context carries the md5's SupervisorJob, so work
     * launched with it belongs to that job and not to the caller.
     */
    private fun lockContextFor(md5: String): CoroutineContext {
        val j = jobLocks.getOrPut(md5) { SupervisorJob() }
        j.cancelChildren()
        return lockScope + j
    }

    /** region 真正执行 - 检查拆分文件是否存在，损坏了重新创建并重拆 **/
    private suspend fun checkSplit(filePath: String, md5: String, remotePath: String, uloadType: UploadType) {
        // Nothing is split without a stored task; createUload inserts the task before resume can
        // get here.
        val task = taskStore.getTask(md5, uloadType) ?: return
        // Done keeps everything. Pending drops leftover chunks and splits again. Otherwise
        // existing chunks are kept only if all their files still exist and their sizes add up
        // to the file size; an empty list falls through and splits again.
        when (task.status) {
            UploadStatus.Done -> return

            UploadStatus.Pending -> {
                taskStore.deleteSplits(md5, uloadType)
            }

            else -> {
                val children = taskStore.getSplits(md5, uloadType)
                if (children.asSequence().map { File(it.filePath) }.any { !it.exists() } ||
                    children.sumOf { it.size } != task.fileSize
                ) {
                    taskStore.deleteSplits(md5, uloadType)
                    // A Paused task keeps its status. Otherwise the task returns to Pending, so if
                    // the new split is interrupted, the next call sees Pending and discards the
                    // partial chunks.
                    taskStore.updateStatusUnless(md5, uloadType, UploadStatus.Pending, UploadStatus.Paused)
                } else if (children.isNotEmpty()) {
                    return
                }
            }
        }
        val originFile = File(filePath)
        // Only files strictly larger than 1,048,576 bytes are sliced. A file of exactly 1 MiB or
        // less becomes one chunk that reuses the task md5 as its id, along with the original file
        // and remote path. onSuccess therefore finds it by the task md5, and checkTaskInfo records
        // it without any merge.
        if (originFile.length() > 1024 * 1024) {
            splitFile(filePath, md5, remotePath, uloadType)
        } else {
            val splitInfo = UploadChunk(
                id = 0L,
                md5 = md5,
                taskMd5 = md5,
                uploadType = uloadType,
                remotePath = remotePath,
                filePath = filePath,
                state = ChunkState.Waiting,
                size = originFile.length()
            )
            taskStore.insertSplit(splitInfo)
        }
        // The task becomes Processing only after all chunks are inserted; a pause made while splitting stays.
        taskStore.updateStatusUnless(md5, uloadType, UploadStatus.Processing, UploadStatus.Paused)
    }

    /** 任务各子任务执行中，当子任务都执行完毕后，如果存在子任务，合并分段，如果不存在分段，接口记录文件 **/
    private suspend fun checkTaskInfo(md5: String, uloadType: UploadType) {
        // Called after each chunk result. It acts only once no chunk is Waiting, Paused or in
        // progress: all Completed leads to a merge or a direct record, and a mix of only Failed
        // and Completed marks the task Failed.
        val task = taskStore.getTask(md5, uloadType) ?: return
        val list = taskStore.getSplits(task.md5, task.uploadType)
        val statusSet = list.map { it.state }
        if (statusSet.none { it != ChunkState.Completed }) {
            if (list.size > 1) {
                mergeFile(task, list)
            } else {
                postRemoteUrl(task)
                taskStore.deleteSplits(task.md5, task.uploadType)
            }
        } else if (statusSet.all { it == ChunkState.Failed || it == ChunkState.Completed }) {
            taskStore.updateTask(task.copy(status = UploadStatus.Failed))
        }
    }

    /**
     * A one-to-one map from the stored upload type to the UploadClient channel with the same name.
     */
    private fun uploadChannelOf(uloadType: UploadType): UploadChannel = when (uloadType) {
        UploadType.UploadTaskStatus -> UploadChannel.UploadTaskStatus
        UploadType.Single -> UploadChannel.Single
        UploadType.Image -> UploadChannel.Image
        UploadType.Video -> UploadChannel.Video
        UploadType.Other -> UploadChannel.Other
    }

    /** 合并文件 **/
    private fun mergeFile(task: UploadTask, split: List<UploadChunk>) {
        // onSuccess caps uploadedBytes at fileSize - 1, so this passes only when the completed
        // chunk sizes reach the file size. For example, with fileSize 3,000,000 and two
        // 1,048,576-byte chunks done, uploadedBytes is 2,097,152 and this returns; once the last
        // chunk of 902,848 bytes is done, the capped value 2,999,999 plus 1 matches.
        if (task.uploadedBytes + 1 != task.fileSize) {
            // 分段未上传完全
            return
        }
        if (task.status == UploadStatus.Done) return
        // Runs on Dispatchers.IO, so the blocking execute calls and the 5 s retry waits never
        // occupy the single-parallel dispatcher. mergeFile returns at once, so onSuccess releases
        // successMutex before the merge finishes.
        launch(Dispatchers.IO) {
            // The body sends the target key and each chunk's key and size, with any leading slash
            // removed, in chunk list order.
            val data = JSONObject()
            data.put("key", task.remotePath.removePrefix("/"))
            val splitJson = JSONArray()
            split.forEach { s ->
                splitJson.put(JSONObject().put("key", s.remotePath.removePrefix("/")).put("size", s.size))
            }
            data.put("split", splitJson)
            val json = data.toString()
            val scheme = koin.getProperty<String>("apiScheme") ?: ""
            val host = koin.getProperty<String>("apiHost") ?: ""
            val url = "$scheme://$host/v2/public/lambdaInvoke".toHttpUrl()
            val request: Request =
                Request.Builder().url(url).post(json.toRequestBody("application/json;charset=utf-8".toMediaType())).build()
            // The loop retries every 5 s without limit on any thrown error, including network and
            // JSON parse errors and code 3000. It stops only after code 0, which records the
            // upload and deletes the chunk files and rows, or after any other code, which marks
            // the task Failed.
            while (true) {
                try {
                    val response = httpClient.newCall(request).execute()
                    val body = response.body?.string() ?: throw RuntimeException("json is null")
                    response.code
                    response.close()
                    val json = JSONObject(body)
                    val code = json.getInt("code")
                    when (code) {
                        0 -> {
                            postRemoteUrl(task)
                            split.forEach { File(it.filePath).delete() }
                            taskStore.deleteSplits(task.md5, task.uploadType)
                        }

                        3000 -> throw RuntimeException("merge is running")
                        else -> taskStore.updateTask(task.copy(status = UploadStatus.Failed))
                    }
                    break
                } catch (e: Throwable) {
                    delay(5000)
                }
            }
        }
    }

    /** 记录上传完成的文件 **/
    private suspend fun postRemoteUrl(taskInfo: UploadTask) {
        // The when covers every UploadType, so each type maps to exactly one numeric type code for
        // the record request.
        val type = when (taskInfo.uploadType) {
            UploadType.Single -> 1
            UploadType.Other -> 3
            UploadType.Image -> 0
            UploadType.Video -> 4
            UploadType.UploadTaskStatus -> 2
        }
        val postRemoteUrl = ReqRemoteUrl(
            url = taskInfo.remotePath,
            md5 = taskInfo.md5,
            uploadToken = taskInfo.uploadId,
            type = type,
            ossSource = taskInfo.ossSource,
            chunkCount = taskInfo.chunkCount
        )
        // The uploadId returned by the record call replaces the stored one, and the task becomes
        // Done.
        val recording = remoteApi.recordApk(postRemoteUrl)
        taskStore.updateTask(taskInfo.copy(uploadId = recording.uploadId, status = UploadStatus.Done))
    }

    /** 执行phases1 文件分段，分段的子任务执行phases2上传 **/
    private suspend fun splitFile(filePath: String, md5: String, remotePath: String, uloadType: UploadType) {
        // For remotePath "/a/b/movie.mp4" the name is "movie.mp4" and the directory is
        // "/a/b/split_movie.mp4". Each chunk then goes to that directory under its local slice
        // name, such as "movie.mp4.1" when the local file has the same name.
        val fileName = remotePath.substring(remotePath.lastIndexOf('/') + 1)
        val remoteDir = remotePath.removeSuffix(fileName) + "split_" + fileName
        // Each slice's md5 is computed from its own content and becomes the chunk id that
        // UploadClient reports back.
        splitLargeFile(File(filePath)) { f ->
            val split = UploadChunk(
                id = 0L,
                md5 = FileUtils.getFileMD5ToString(f),
                taskMd5 = md5,
                uploadType = uloadType,
                remotePath = "$remoteDir/${f.name}",
                filePath = f.absolutePath,
                state = ChunkState.Waiting,
                size = f.length()
            )
            taskStore.insertSplit(split)
        }
    }

    /** 将超过1mb的大文件分段 **/
    private suspend fun splitLargeFile(originFile: File, splitBlock: suspend (File) -> Unit) {
        val cache = File(AppDirs.cacheDir(), EncryptUtils.encryptMD5ToString(originFile.absolutePath))
        cache.mkdirs()
        var sliceLength: Long
        var allSliceLength = 0L
        var index = 1
        val buffer = ByteArray(1024)
        val length = originFile.length()
        // For a 2,500,000-byte file the slices hold 1,048,576, 1,048,576 and 402,848 bytes. The
        // outer loop stops once the running total stops being below the length, so a file that is
        // an exact multiple of 1 MiB gets no empty trailing slice.
        FileInputStream(originFile).use { input ->
            do {
                // Slices are named after the local file name inside a folder per source path, so
                // an existing slice of the same name from the same path is overwritten.
                val out = File(cache, "${originFile.name}.$index")
                out.createNewFile()
                sliceLength = 0L
                FileOutputStream(out).use { output ->
                    do {
                        // A slice closes on the first read that brings it to at least 1 MiB. With
                        // full 1024-byte reads that is exactly 1,048,576 bytes, but a short read
                        // can push it slightly past.
                        val size = input.read(buffer)
                        if (size != -1) {
                            output.write(buffer, 0, size)
                            sliceLength += size
                        } else break
                    } while (sliceLength < 1024 * 1024)
                }
                // Called after the output stream is closed, so the callback hashes and measures
                // the complete slice.
                splitBlock(out)
                ++index
            } while ((allSliceLength + sliceLength).apply { allSliceLength = this } < length)
        }
    }
    /** endregion **/

    /** region 接口实现 **/

    override fun createUload(
        filePath: String,
        md5: String,
        remotePath: String,
        uloadType: UploadKind,
        width: Int,
        height: Int
    ): Job = launch {
        val type = UploadTypeConverter.convert(uloadType)
        // An existing task keeps its state and chunks; only its local file path is refreshed.
        var task = taskStore.getTask(md5, type)
        if (task == null) {
            val size = File(filePath).length()
            task = UploadTask(
                id = 0L,
                fileSize = size,
                md5 = md5,
                remotePath = remotePath,
                filePath = filePath,
                status = UploadStatus.Pending,
                width = width,
                height = height,
                ossSource = OssSource.Aws.value,
                uploadId = "",
                uploadedBytes = 0,
                uploadType = type
            )
            taskStore.insertTask(task)
        } else {
            taskStore.updateTask(task.copy(filePath = filePath))
        }

        // A failed lookup counts the same as finding no record, so the file is uploaded rather
        // than skipped.
        val recording = runCatching { remoteApi.listApkRecords(listOf(md5)) }.getOrNull()?.firstOrNull()
        if (recording == null) {
            // Waits for the resume coroutine, which ends after resumeSplitTask has handed the
            // chunks to UploadClient; chunk results arrive later through onSuccess and onError.
            resume(md5, uloadType).join()
        } else {
            // The task is read again because the local variable may hold the copy from before the
            // path update. The server record then marks it Done with the full size, and no upload
            // starts.
            taskStore.getTask(md5, type)?.let { task ->
                taskStore.updateTask(
                    task.copy(
                        uploadedBytes = task.fileSize,
                        remotePath = recording.remotePath,
                        uploadId = recording.uploadId,
                        ossSource = recording.ossSource,
                        status = UploadStatus.Done
                    )
                )
            }
        }
    }

    override fun pause(md5: String, uloadType: UploadKind): Job = launch(serialScope) {
        val type = UploadTypeConverter.convert(uloadType)
        // Tasks that are missing or not pausable are left unchanged.
        val task = taskStore.getTask(md5, type) ?: return@launch
        if (!task.status.isPausable()) return@launch
        taskStore.updateTask(task.copy(status = UploadStatus.Paused)) // 预状态
        // lockContextFor first cancels any running resumeSplitTask for this md5, so no more chunks
        // are started while this loop cancels the active ones.
        launch(lockContextFor(md5)) {
            val children = taskStore.getSplits(md5, type)
            for (child in children) {
                taskRepo.cancelUploadsByMd5(child.md5)
                // Completed chunks stay Completed. Only chunks that can be paused, plus Failed
                // ones, become Paused, so a later resume retries them if Paused is resumable.
                if (child.state.isPausable() || child.state == ChunkState.Failed) {
                    taskStore.updateSplit(child.copy(state = ChunkState.Paused))
                }
                yield()
            }
        }.join()
    }

    /**
     * Done tasks and tasks whose status is not resumable are ignored.
     */
    override fun resume(md5: String, uloadType: UploadKind): Job = launch(serialScope) {
        val type = UploadTypeConverter.convert(uloadType)
        val task = taskStore.getTask(md5, type) ?: return@launch
        if (task.status == UploadStatus.Done) return@launch
        if (!task.status.isResumable()) return@launch
        // 预状态
        taskStore.updateTask(task.copy(status = UploadStatus.Processing))
        resumeSplitTask(md5, type, task).join()
    }

    /**
     * Runs under the md5's SupervisorJob, so a pause for the same md5 cancels it at any of its
     * suspension points, such as the yield after each chunk.
     */
    private fun CoroutineScope.resumeSplitTask(md5: String, uploadType: UploadType, task: UploadTask) =
        launch(lockContextFor(md5)) {
            val children = taskStore.getSplits(md5, uploadType)
            // An empty chunk list does not return here; checkSplit then creates the chunks.
            if (children.isNotEmpty() && children.none {
                    it.state !is ChunkState.Completed
                }) {
                /**
                 * 子任务全部都是已完成的时候已经在 checkTaskInfo 中去处理了，就不再执行补上传
                 */
                return@launch
            }
            checkSplit(task.filePath, md5, task.remotePath, uploadType)
            // The bucket comes from a config fetched on every resume.
            val config = UploadMerger.fetchUploadConfig(remoteApi)
            val t = taskRepo
            t.addUploadListener(this@FileUloadRepositoryImpl)
            val ch = uploadChannelOf(uploadType) // 上传渠道
            // The sequence is lazy, so each chunk is set to Waiting, stored and uploaded before
            // the next chunk is read. Completed chunks are skipped if their state is not
            // resumable.
            taskStore.getSplits(md5, uploadType).asSequence().filter {
                it.state.isResumable()
            }.map {
                it.copy(state = ChunkState.Waiting)
            }.onEach {
                taskStore.updateSplit(it)
            }.forEach { child ->
                t.cancelUploadsByMd5(child.md5)
                // The chunk md5 is the id that comes back as uploadId in onSuccess and onError.
                t.uploadResumable(config.bucket, child.remotePath, File(child.filePath), child.md5, ch)
                yield()
            }
        }

    /**
     * An empty md5 list gives a flow that never emits. Otherwise distinctUntilChanged is applied
     * both before and after the md5 filter, so changes that leave the filtered result equal to the
     * previous one are not emitted.
     */
    override fun observeUloadStatus(uloadType: UploadKind, md5List: List<String>): Flow<List<Md5Info>> =
        if (md5List.isEmpty()) emptyFlow() else taskStore.observeTasksByType(UploadTypeConverter.convert(uloadType))
            .distinctUntilChanged().filterItems { md5List.contains(it.md5) }.distinctUntilChanged()
            .mapItems(TaskConverter::convert)

    /**
     * Reads the DAO directly on the calling thread instead of launching on this scope.
     */
    override fun listUploads(uloadType: UploadKind, md5List: List<String>): List<Md5Info> =
        if (md5List.isEmpty()) {
            emptyList()
        } else {
            taskStore.getTasksByType(UploadTypeConverter.convert(uloadType)).filter {
                md5List.contains(it.md5)
            }.mapEach(TaskConverter::convert)
        }
    /** endregion **/

    /** region 上传回调 **/
    override fun onSuccess(uploadId: String) {
        // uploadId is the chunk md5 passed to uploadResumable. For example, with completed chunks
        // summing to 3,000,000 for a 3,000,000-byte task, min gives 2,999,999, and that is the
        // value mergeFile waits for.
        launch { successMutex.withLock {
            val split = taskStore.getSplitByMd5(uploadId) ?: return@launch
            taskStore.updateSplit(split.copy(state = ChunkState.Completed))
            val task = taskStore.getTask(split.taskMd5, split.uploadType) ?: return@launch
            val s = taskStore.getSplits(split.taskMd5, split.uploadType).asSequence().filter {
                it.state == ChunkState.Completed
            }.sumOf { it.size }
            val value = min(s, task.fileSize - 1L)
            taskStore.updateTask(task.copy(uploadedBytes = value))
            checkTaskInfo(task.md5, task.uploadType)
        } }
    }

    override fun onProgress(uploadId: String, current: Long, total: Long) {
        // 进度不做持久化
    }

    /**
     * Unlike onSuccess, this path does not take successMutex. The task turns Failed only when no
     * chunk is still pending.
     */
    override fun onError(uploadId: String) {
        launch {
            val split = taskStore.getSplitByMd5(uploadId) ?: return@launch
            taskStore.updateSplit(split.copy(state = ChunkState.Failed))
            val task = taskStore.getTask(split.taskMd5, split.uploadType) ?: return@launch
            checkTaskInfo(task.md5, task.uploadType)
        }
    }
    /** endregion **/

    private companion object {
    }
}
