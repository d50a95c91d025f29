package mapper

import apk.AppItemInfo
import com.lantalin.data.network.entity.community.RespCommunityApkItem

/** Maps an item of a community's list; an item the server sends without an id becomes [AppItemInfo.Placeholder]. */
object ApkItemMapper : BaseMapper<RespCommunityApkItem, AppItemInfo>() {

    override fun convert(input: RespCommunityApkItem): AppItemInfo = if (input.id.isNullOrEmpty()) AppItemInfo.Placeholder else AppItemInfo(input.id, input.title.orEmpty())
}
