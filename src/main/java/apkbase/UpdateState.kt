package apkbase

import update.UpdateTask

/** An update event, emitted by AppDataSource.loadItems: the newer build offered and its download [task], if any. */
data class UpdateState(
    val versionCode: Long,
    val versionName: String,
    val content: String,
    val url: String,
    val size: Long,
    val task: UpdateTask?,
)
