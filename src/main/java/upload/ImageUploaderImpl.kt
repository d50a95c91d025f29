package upload

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.UploadKind
import org.koin.core.Koin
import repository.UploadApi

/** Starts the upload of a chat image as an [UploadKind.Image] file keyed by its md5; the chat's upload list follows it. */
class ImageUploaderImpl(koin: Koin) : ImageUploader {
    private val uploadApi: UploadApi by koin.inject()

    override suspend fun upload(uri: Uri): ImageUploadResult? = withContext(Dispatchers.IO) {
        runCatching {
            val file = UriUtils.uri2File(uri) ?: return@runCatching null
            val md5 = FileUtils.getFileMD5ToString(file)
            val (width, height) = ImageUtils.getSize(file).let { it[0] to it[1] }
            uploadApi.createUload(file.path, md5, "/im/image/$md5.${file.extension}", UploadKind.Image, width, height).join()
            ImageUploadResult(md5, width, height)
        }.getOrNull()
    }
}
