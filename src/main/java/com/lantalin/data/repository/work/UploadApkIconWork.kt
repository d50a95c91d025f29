package com.lantalin.data.repository.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import api.UploadService2
import app.upload.cdn.UploadClient
import java.io.File
import kotlinx.coroutines.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Uploads an app's icon file (input "icon_path") to the CDN under a key made of the app's
 * package and SHA-256. Its output (pkg_name, sha256, key) is the input of PostApkIconWork. A
 * missing input or file fails the work; a failed upload is retried with the request's backoff.
 */
class UploadApkIconWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

    private val uploadApi: UploadService2 by inject()

    private val uploadClient: UploadClient by inject()

    override suspend fun doWork(): Result {
        val pkgName = inputData.getString("pkg_name") ?: return Result.failure()
        val sha256 = inputData.getString("sha256") ?: return Result.failure()
        val icon = inputData.getString("icon_path")?.let(::File)?.takeIf { it.isFile } ?: return Result.failure()
        val key = "icon/$pkgName/$sha256.${icon.extension}"
        return try {
            uploadClient.startSyncUload(uploadApi.getUploadSetting().bucket, key, icon)
            Result.success(workDataOf("pkg_name" to pkgName, "sha256" to sha256, "key" to key))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
