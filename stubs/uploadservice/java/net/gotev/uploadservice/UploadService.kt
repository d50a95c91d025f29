// Stands in for net.gotev:uploadservice 4.x, which no registry serves: only what the app calls.
package net.gotev.uploadservice

import java.util.concurrent.Executors

/**
 * Runs the uploads that requests start, each on a background thread, keyed by upload id. The
 * library runs them in an Android service; this stand-in needs none.
 */
class UploadService {

    companion object {
        private val tasks = LinkedHashMap<String, UploadTask>()
        private val executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "upload-service").apply { isDaemon = true }
        }

        /** Ids of the uploads that are running. */
        val taskList: List<String>
            get() = synchronized(tasks) { tasks.keys.toList() }

        /** Stops the upload [uploadId]; its delegate hears onError with UserCancelledUploadException. */
        fun stopUpload(uploadId: String) {
            synchronized(tasks) { tasks.remove(uploadId) }?.cancel()
        }

        /** Runs [task] unless an upload with its id is running already, as the library does. */
        internal fun start(task: UploadTask) {
            synchronized(tasks) {
                if (task.uploadId in tasks) return
                tasks[task.uploadId] = task
            }
            executor.execute(task)
        }

        internal fun finished(task: UploadTask) {
            synchronized(tasks) { tasks.remove(task.uploadId, task) }
        }
    }
}
