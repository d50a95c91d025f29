/*
 * Callbacks keyed by upload id, which AwsCdnUloadManagerImpl fans out to every registered
 * listener.
 */
package app.upload.cdn

interface UploadListener {

    /**
     * 任务上传成功时回调
     */
    fun onSuccess(uploadId: String)

    /**
     * 任务上传过程中进度回调
     */
    fun onProgress(uploadId: String, uploadedBytes: Long, totalBytes: Long)

    /**
     * 任务上传出错时回调
     */
    fun onError(uploadId: String)
}
