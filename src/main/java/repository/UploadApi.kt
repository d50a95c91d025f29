package repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import md5.Md5Info
import model.UploadKind

/**
 * File uploads to the CDN, keyed by the file's md5 and its kind.
 */
interface UploadApi {

    fun createUload(
        filePath: String,
        md5: String,
        remotePath: String,
        uloadType: UploadKind,
        width: Int,
        height: Int
    ): Job

    fun pause(md5: String, uloadType: UploadKind): Job

    fun resume(md5: String, uloadType: UploadKind): Job

    fun observeUloadStatus(uloadType: UploadKind, md5List: List<String>): Flow<List<Md5Info>>

    fun listUploads(uloadType: UploadKind, md5List: List<String>): List<Md5Info>
}
