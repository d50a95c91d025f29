package downloader

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Downloads with an OkHttp GET of the file's URL into its path. Pausing cancels the call and keeps
 * the partial file; downloading the same URL and path again resumes it with a Range header.
 * Deleting cancels the call and removes the file. Callbacks come on OkHttp's threads.
 */
class OkHttpDownloadManager(private val client: OkHttpClient) : DownloadManager {

    private val listeners = CopyOnWriteArrayList<DownloadListener>()
    private val running = ConcurrentHashMap<String, Task>()

    private class Task(val id: String, val url: String, val file: File) {
        lateinit var call: Call

        @Volatile
        var paused = false

        @Volatile
        var deleted = false

        /** Downloaded again while its pause was under way: it starts again once it has stopped. */
        @Volatile
        var resume = false
    }

    override fun addListener(listener: DownloadListener) {
        listeners.addIfAbsent(listener)
    }

    override fun taskId(url: String, path: String): String = UUID.nameUUIDFromBytes("$url\n$path".toByteArray()).toString()

    override fun download(url: String, path: String): DownloadResult {
        val id = taskId(url, path)
        val request = try {
            Request.Builder().url(url)
        } catch (e: IllegalArgumentException) {
            return DownloadResult.Failure(e.message)
        }
        synchronized(running) {
            // A task that is still running goes on under its id; one still pausing starts again once stopped.
            running[id]?.let { it.resume = it.paused; return DownloadResult.Success(id) }
            val task = Task(id, url, File(path))
            val offset = task.file.takeIf { it.isFile }?.length() ?: 0L
            if (offset > 0) request.header("Range", "bytes=$offset-")
            task.call = client.newCall(request.build())
            running[id] = task
            task.call.enqueue(TaskCallback(task, offset))
        }
        return DownloadResult.Success(id)
    }

    override fun pause(downloadId: String) {
        running[downloadId]?.let {
            it.paused = true
            it.resume = false
            it.call.cancel()
        }
    }

    override fun delete(downloadId: String) {
        running[downloadId]?.let {
            it.deleted = true
            it.call.cancel()
        }
    }

    private inner class TaskCallback(private val task: Task, private val offset: Long) : Callback {

        override fun onFailure(call: Call, e: IOException) = stopped(e)

        override fun onResponse(call: Call, response: Response) {
            try {
                response.use { write(it) }
            } catch (e: IOException) {
                stopped(e)
            }
        }

        private fun write(response: Response) {
            val body = response.body!!
            // 416: the partial file already holds the whole file.
            if (response.code == 416 && offset > 0) {
                running.remove(task.id)
                tell { it.onStart(task.id, offset) }
                tell { it.onSuccess(task.id) }
                return
            }
            if (!response.isSuccessful) {
                running.remove(task.id)
                tell { it.onFailure(task.id, task.url, "HTTP ${response.code}", null) }
                return
            }
            // 206 continues the partial file; a full answer starts it over.
            val resumed = response.code == 206
            val length = body.contentLength()
            var done = if (resumed) offset else 0L
            val total = if (length < 0) -1L else done + length
            if (task.deleted) throw IOException("deleted")
            task.file.parentFile?.mkdirs()
            if (resumed) tell { it.onResume(task.id) }
            tell { it.onStart(task.id, total) }
            FileOutputStream(task.file, resumed).use { out ->
                val buffer = ByteArray(BUFFER)
                val input = body.byteStream()
                var reported = done
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    done += n
                    if (done - reported >= PROGRESS_STEP) {
                        reported = done
                        tell { it.onProgress(task.id, done) }
                    }
                }
            }
            running.remove(task.id)
            tell { it.onProgress(task.id, done) }
            tell { it.onSuccess(task.id) }
        }

        /** The call ended early: paused, deleted, or failed. */
        private fun stopped(e: IOException) {
            synchronized(running) { running.remove(task.id) }
            when {
                task.deleted -> {
                    task.file.delete()
                    tell { it.onCancel(task.id) }
                }

                task.paused && task.resume -> download(task.url, task.file.path)
                task.paused -> tell { it.onPaused(task.id) }
                else -> tell { it.onFailure(task.id, task.url, e.message, e) }
            }
        }

        private inline fun tell(event: (DownloadListener) -> Unit) = listeners.forEach(event)
    }

    private companion object {
        const val BUFFER = 8 * 1024
        const val PROGRESS_STEP = 64 * 1024L
    }
}
