// Stands in for net.gotev:uploadservice 4.x, which no registry serves: only what the app calls.
package net.gotev.uploadservice

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.exceptions.UserCancelledUploadException
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

/**
 * One upload: sends the file's bytes as the request body with OkHttp, retries failed connections
 * up to [maxRetries] times (1 s, 2 s, 4 s … apart), and tells [delegate], if any, on the main
 * thread: progress, then success (HTTP 2xx/3xx) or error, then completed. Nothing is told once
 * [lifecycleOwner] is destroyed.
 */
internal class UploadTask(
    private val context: Context,
    val uploadId: String,
    private val url: String,
    private val method: String,
    private val file: File,
    private val headers: List<Pair<String, String>>,
    private val maxRetries: Int,
    private val lifecycleOwner: LifecycleOwner?,
    private val delegate: RequestObserverDelegate?,
) : Runnable {

    private val stopped = CountDownLatch(1)

    @Volatile
    private var call: Call? = null

    private val total = file.length()

    private val cancelled get() = stopped.count == 0L

    fun cancel() {
        stopped.countDown()
        call?.cancel()
    }

    override fun run() {
        val info = UploadInfo(uploadId, 0, total)
        var attempt = 0
        while (true) {
            val error = try {
                if (!file.isFile) throw FileNotFoundException(file.path)
                val code = send()
                if (code in 200..399) null else IOException("HTTP $code from $url")
            } catch (e: IOException) {
                when {
                    cancelled -> UserCancelledUploadException()
                    e is FileNotFoundException || attempt >= maxRetries -> e
                    pause(attempt++) -> UserCancelledUploadException()
                    else -> continue
                }
            }
            if (error == null) {
                val done = info.copy(uploadedBytes = total)
                tell { onProgress(context, done) }
                tell { onSuccess(context, done, ServerResponse()) }
            } else {
                tell { onError(context, info, error) }
            }
            break
        }
        UploadService.finished(this)
        tell { onCompleted(context, info) }
    }

    /** Waits before retry [attempt] + 1; true when the upload was stopped meanwhile. */
    private fun pause(attempt: Int) = stopped.await(1000L shl attempt.coerceAtMost(6), TimeUnit.MILLISECONDS)

    /** Sends the file once and gives the HTTP status. */
    private fun send(): Int {
        val request = Request.Builder().url(url).method(method, FileBody()).apply {
            headers.forEach { (name, value) -> addHeader(name, value) }
        }.build()
        val call = client.newCall(request).also { call = it }
        if (cancelled) call.cancel()
        return call.execute().use { it.code }
    }

    private fun tell(event: RequestObserverDelegate.() -> Unit) {
        val delegate = delegate ?: return
        mainThread.post {
            if (lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED) delegate.event()
        }
    }

    /** The file's bytes; the Content-Type is whatever header the request adds. */
    private inner class FileBody : RequestBody() {
        override fun contentType(): MediaType? = null

        override fun contentLength() = total

        override fun writeTo(sink: BufferedSink) {
            var sent = 0L
            var lastTold = 0L
            val buffer = Buffer()
            file.source().use { source ->
                while (true) {
                    val read = source.read(buffer, 8192)
                    if (read == -1L) break
                    sink.write(buffer, read)
                    sent += read
                    val now = System.nanoTime()
                    if (now - lastTold > 100_000_000L && sent < total) {
                        lastTold = now
                        val progress = UploadInfo(uploadId, sent, total)
                        tell { onProgress(context, progress) }
                    }
                }
            }
        }
    }

    private companion object {
        val client = OkHttpClient()
        val mainThread = Handler(Looper.getMainLooper())
    }
}
