package uploadfile

/** One chunk of an apk file to upload: the file, its md5 and size, and the chunk's place in the upload task. */
data class ApkUploadSource(
    val fileName: String,
    val fileMd5: String,
    val fileSize: Long,
    val chunkIndex: Int,
    val chunkCount: Int,
    val taskId: String,
)
