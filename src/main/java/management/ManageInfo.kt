package management

import com.lantalin.data.entity.PubAreaParam
import com.lantalin.data.entity.media.OssImageInfo

/** An app's settings as its [Owner] or a [Manager] edits them. */
sealed class ManageInfo {
    /** What the uploader may change: the screenshots and the description. */
    data class Owner(val images: List<OssImageInfo>, val description: String) : ManageInfo()
    /** What a manager may change: the store image, the store links, whether it shows on the home page, its dates, area and the reason it is recommended. */
    data class Manager(
        val image: OssImageInfo?,
        val googleUrl: String,
        val appleUrl: String,
        val homeUrl: String,
        val homeApk: Boolean,
        val pubTime: String,
        val updateTime: String,
        val pubArea: PubAreaParam?,
        val recommendReason: String,
    ) : ManageInfo()
}
