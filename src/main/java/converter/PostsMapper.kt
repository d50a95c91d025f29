package converter

import com.lantalin.data.network.entity.apk.RespApkPostsItem
import posts.PostItem
import mapper.BaseMapper

/** One post of an app's trends page (ApkApi.getGameTrendsPage). */
object PostsMapper : BaseMapper<RespApkPostsItem, PostItem>() {
    override fun convert(input: RespApkPostsItem): PostItem = PostItem(input.id.orEmpty(), input.content.orEmpty())
}
