package update

import kotlinx.coroutines.flow.Flow

/** Downloads of the app's own newer builds. */
interface UpdateRepository {
    fun createUpdate(pkgName: String, versionCode: Long, apkUrl: String, size: Long)
    fun pauseUpdate(taskId: String)
    fun loadUpdateTask(versionCode: Long): Flow<UpdateTask?>
}
