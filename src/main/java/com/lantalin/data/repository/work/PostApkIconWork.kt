package com.lantalin.data.repository.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.ApkApi
import com.lantalin.data.network.entity.apk.req.ReqPostApkIconParam
import kotlinx.coroutines.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Tells the server the CDN key of an app's uploaded icon; its input is UploadApkIconWork's output
 * (pkg_name, sha256, key). No caller gives a "from", so 0 is sent. A failed call is retried with
 * the request's backoff.
 */
class PostApkIconWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

    private val apkApi: ApkApi by inject()

    override suspend fun doWork(): Result {
        val key = inputData.getString("key") ?: return Result.failure()
        val param = ReqPostApkIconParam(
            pkgName = inputData.getString("pkg_name"),
            sha256 = inputData.getString("sha256"),
            key = key,
            from = inputData.getInt("from", 0),
        )
        return try {
            apkApi.uploadGameIcon(param)
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
