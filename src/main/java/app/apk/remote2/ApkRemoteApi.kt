package app.apk.remote2

import model.ApkInfo
import model.ApkStatus
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.lib.im.entity.ImLocalApkInfo
import kotlinx.coroutines.flow.Flow

interface ApkRemoteApi {
    fun listApkInfos(): Flow<List<ApkStatus>>

    /**
     * An APK is looked up by package name, version code and SHA-256 together. checkBranoLio takes
     * the same three plus group and session.
     */
    fun getApkInfo(
        pkgName: String,
        versionCode: Long,
        sha256: String,
    ): Flow<ApkInfo>

    fun submitApkReport(
        needUpload: Boolean,
        apkId: String?,
        pkgName: String,
        reason: String,
        imageStatusList: List<OssImageInfo>,
        apkType: Int
    ): Flow<String>

    /**
     * These suspend and return Unit, so failure can only surface as a thrown exception.
     */
    suspend fun deleteApks(pkgList: List<String>)

    suspend fun checkBranoLio(
        pkgName: String,
        versionCode: Long,
        sha256: String,
        groupId: String?,
        session: SessionSelector?,
    )

    /** Once the package's file is uploaded, sends the app's info with the uploader's [tip] and screenshots' [imageKeys]. */
    fun submitApk(pkgName: String, tip: String, imageKeys: List<String>)

    /** Pauses the upload of the package's files. */
    suspend fun pause(pkgName: String)

    /** Resumes the upload of the package's files. */
    suspend fun resume(pkgName: String)

    fun queryApkStatuses(pkgNameList: List<String>): Flow<List<ApkInfo>>

    /** The uploads of the apps shared into [session] (its stored records), with their state. */
    fun observeSessionApks(session: SessionSelector): Flow<List<ApkInfo>>

    /** Takes the done upload's record in [session]: the app's info for its local_apk message, null when already taken. */
    suspend fun takeLocalApk(pkgName: String, session: SessionSelector): ImLocalApkInfo?

    fun logDebug(message: String)

    fun logError(message: String)
}
