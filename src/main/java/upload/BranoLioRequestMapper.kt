/*
 * Turns an upload source that describes one APK chunk into an upload request, and can be passed
 * wherever a function from source to request is expected.
 */
package upload

import uploadfile.ApkUploadSource
import com.lantalin.data.network.entity.req.ReqUploadApkFile

object BranoLioRequestMapper : (ApkUploadSource) -> ReqUploadApkFile {

    override fun invoke(source: ApkUploadSource): ReqUploadApkFile {
        // The arguments are positional, so their order must match the request constructor's
        // parameter order.
        return ReqUploadApkFile(
            source.fileName,
            source.fileMd5,
            source.fileSize,
            source.chunkIndex,
            source.chunkCount,
            source.taskId,
        )
    }
}
