/*
 * Holds one image upload for an IM session: the local file with its md5 and size, when it was
 * created, its upload status, and the storage result once there is one.
 */
package im.model

import android.net.Uri
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.uload.UloadStatus

data class ImImageUloadInfo(
    val session: SessionSelector, // im会话
    val uri: Uri, // 文件uri
    val md5: String, // 文件md5
    val width: Int, // 文件宽度
    val height: Int, // 文件高度
    val createTime: Long, // 创建时间
    val status: UloadStatus, // 上传状态
    val uloadResult: OssImageInfo? = null // 上传结果
)
