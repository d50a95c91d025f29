package app.upload.cdn

import android.content.Context

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

/**
 * Bridges one upload to a suspended caller; the error and success callbacks resume it, and completion while unobserved fails it.
 */
class ContinuationUploadCallback(
    private val continuation: CancellableContinuation<Int>
) : RequestObserverDelegate {
    /**
     * 上传出错时回调
     */
    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        // The caller's coroutine fails with the same exception the upload reported.
        continuation.resumeWithException(exception)
    }


    // 未使用
    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {}
    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        // 上传成功时以结果值 3 恢复协程
        continuation.resume(3, null)
    }

    override fun onCompletedWhileNotObserving() {
        if (continuation.isActive) continuation.resumeWithException(IllegalStateException("upload completed while not observed"))
    }
    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
    }

}
