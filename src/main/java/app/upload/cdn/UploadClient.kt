package app.upload.cdn

import java.io.File

/**
 * 上传组件底层接口
 */
interface UploadClient {

    /**
     * 普通文件上传（非断点）
     */
    suspend fun startSyncUload(host: String, path: String, file: File): Int

    /**
     * 断点续传
     */
    suspend fun uploadResumable(
        host: String,
        path: String,
        file: File,
        uploadId: String,
        priority: UploadPriority
    )

    /**
     * 删除任务
     */
    suspend fun cancelUploadsByMd5(md5: String)

    /**
     * 注册任务监听器
     */
    fun addUploadListener(listener: UploadListener)

    /** The address of [path] in the bucket [host]: where a file is uploaded, and where the app and a peer fetch it. */
    fun buildUrl(host: String, path: String): String
}
