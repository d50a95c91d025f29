package converter

import md5.Md5Info
import upload.UploadTask

/** An upload task as the upload API hands it out. */
object TaskConverter {

    fun convert(task: UploadTask): Md5Info = Md5Info()
}
