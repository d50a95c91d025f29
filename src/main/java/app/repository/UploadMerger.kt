package app.repository

import api.UploadService2
import com.lantalin.data.network.entity.upload.RespUloadConfig

/** Upload helpers shared by the upload repositories. */
object UploadMerger {

    /** The server's upload settings; its bucket is the CDN host that chunks are PUT to. */
    suspend fun fetchUploadConfig(api: UploadService2): RespUloadConfig = api.getUploadSetting()
}
