/*
 * Predicate matching an upload task whose md5 appears in the given ids.
 */
package app.repository

import upload.UploadTask

class IdInListPredicate(private val ids: List<String>) {
    operator fun invoke(task: UploadTask): Boolean {
        return task.md5 in ids
    }
}
