package management

import com.lantalin.data.entity.media.OssImageInfo

/** An app's settings as its [Owner] or a [Manager] edits them. */
sealed class ManageInfo {
    /** What the uploader may change: the screenshots and the description. */
    data class Owner(val images: List<OssImageInfo>, val description: String) : ManageInfo()
    class Manager : ManageInfo()
}
