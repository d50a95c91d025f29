// Stands in for net.gotev:uploadservice 4.x, which no registry serves: only what the app calls.
package net.gotev.uploadservice.protocols.binary

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.util.UUID
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadTask
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

/**
 * An upload whose request body is one file's bytes, sent to [serverUrl]. As in the library the
 * method defaults to POST, the id to a random UUID and the retries to 3, and [subscribe] starts
 * the upload as [startUpload] does, telling the delegate about it.
 */
class BinaryUploadRequest(private val context: Context, private val serverUrl: String) {

    private var method = "POST"
    private var filePath = ""
    private val headers = mutableListOf<Pair<String, String>>()
    private var uploadId = UUID.randomUUID().toString()
    private var maxRetries = 3

    fun setMethod(method: String): BinaryUploadRequest = apply { this.method = method.uppercase() }

    fun setFileToUpload(filePath: String): BinaryUploadRequest = apply { this.filePath = filePath }

    fun addHeader(headerName: String, headerValue: String): BinaryUploadRequest =
        apply { headers += headerName to headerValue }

    fun setUploadID(uploadID: String): BinaryUploadRequest = apply { uploadId = uploadID }

    fun setMaxRetries(maxRetries: Int): BinaryUploadRequest = apply { this.maxRetries = maxRetries }

    /** Starts the upload in the background and gives its id. */
    fun startUpload(): String = start(context, null, null)

    /** Starts the upload and tells [delegate] about it on the main thread while [lifecycleOwner] lives. */
    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, delegate: RequestObserverDelegate) {
        start(context, lifecycleOwner, delegate)
    }

    private fun start(context: Context, owner: LifecycleOwner?, delegate: RequestObserverDelegate?): String {
        UploadService.start(
            UploadTask(context, uploadId, serverUrl, method, File(filePath), headers.toList(), maxRetries, owner, delegate)
        )
        return uploadId
    }
}
