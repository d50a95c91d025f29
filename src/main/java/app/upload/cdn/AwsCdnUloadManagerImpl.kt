/*
 * Uploads files with the gotev upload service as a raw PUT of the whole file to host joined with
 * path. startSyncUload suspends its caller until a ContinuationUploadCallback resumes it.
 * uploadResumable instead subscribes this object, whose success, progress and error callbacks fan
 * out to every UploadListener in a shared set. That set is guarded by synchronizing on itself, so
 * adding a listener and dispatching callbacks never run at the same time. Uploads carry the
 * caller's id, and cancelUploadsByMd5 finds them by its prefix.
 */
package app.upload.cdn

import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner

import com.blankj.utilcode.util.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.exceptions.UserCancelledUploadException
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest

import java.io.File

/**
 * 文件CDN上传组件
 */
class AwsCdnUloadManagerImpl : UploadClient, RequestObserverDelegate {
    /**
     * A set, so registering the same listener twice (by equals) still yields one callback per
     * event.
     */
    private val listeners = mutableSetOf<UploadListener>()

    private fun doWithListenerSet(action: MutableSet<UploadListener>.() -> Unit) {
        synchronized(listeners) {
            action.invoke(listeners)
        }
    }

    /**
     * 创建一个非断点续传，即一次传输整个文件
     */
    override suspend fun startSyncUload(host: String, path: String, file: File): Int {
        val serverUrl = buildUrl(host, path)
        val app = Utils.getApp()

        val uploadRequest = BinaryUploadRequest(app, serverUrl)
            .setMethod("PUT")
            .setFileToUpload(file.absolutePath)
            .addHeader("Content-Type", "application/octet-stream")
        // subscribe runs on the Main dispatcher, and the caller stays suspended until the callback
        // resumes it with its Int or throws the upload's exception.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                uploadRequest.subscribe(
                    Utils.getApp(),
                    ProcessLifecycleOwner.get(),
                    ContinuationUploadCallback(continuation)
                )
            }
        }
    }

    /**
     *  Performs an upload task using the resumable upload functionality
     */
    override suspend fun uploadResumable(
        host: String,
        path: String,
        file: File,
        uploadId: String,
        priority: UploadPriority
    ) {
        val serverUrl = buildUrl(host, path)
        val app = Utils.getApp()

        // Same request shape as the suspending path; the id set below is what every listener
        // callback later reports.
        val uploadRequest = BinaryUploadRequest(app, serverUrl)
            .setMethod("PUT")
            .setFileToUpload(file.absolutePath)
            .addHeader("Content-Type", "application/octet-stream")
        // Returns without waiting; the upload's outcome reaches this class's listeners, not the caller.
        uploadRequest.setUploadID(uploadId).setMaxRetries(priority.value()).subscribe(app, ProcessLifecycleOwner.get(), this)
    }

    override fun buildUrl(host: String, path: String): String {
        // Only the path's leading slash is checked: host "h" with path "a/b" or "/a/b" gives
        // "h/a/b" either way.
        return if (path.startsWith("/")) host + path
        else host + "/" + path

    }

    /**
     * 上传出错时回调
     */
    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        // Errors of type UserCancelledUploadException are dropped without notifying listeners.
        if (exception is UserCancelledUploadException) return
        doWithListenerSet {
            forEach { listener ->
                listener.onError(uploadInfo.uploadId)
            }
        }
    }

    /**
     * Completion with no observer, and onCompleted below, notify no listener; only success,
     * progress and error reach them.
     */
    override fun onCompletedWhileNotObserving() {

    }

    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        doWithListenerSet {
            forEach { listener ->
                listener.onSuccess(uploadInfo.uploadId)
            }
        }
    }

    /**
     * Every listener gets uploadInfo.uploadId as uploadId, the same id passed to success and error.
     */
    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        doWithListenerSet {
            forEach { listener ->
                listener.onProgress(
                    uploadId = uploadInfo.uploadId,
                    uploadedBytes = uploadInfo.uploadedBytes,
                    totalBytes = uploadInfo.totalBytes
                )
            }
        }
    }


    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
    }

    override suspend fun cancelUploadsByMd5(md5: String) {
        // Matches by prefix, so every listed upload id beginning with md5 is passed to
        // UploadService.stopUpload.
        UploadService.taskList.filter {
            it.startsWith(md5)
        }.forEach {
            UploadService.stopUpload(it)
        }
    }

    /**
     * Takes the same lock as the callbacks, so a listener added from another thread during a
     * dispatch waits until that dispatch finishes.
     */
    override fun addUploadListener(listener: UploadListener) {
        doWithListenerSet {
            add(listener)
        }
    }

}
