/*
 * Maps a network personal post into a ContentItem with its id, text, time, like and reply counts;
 * null text becomes empty.
 */
package postsmapper

import app.content.ContentItem
import com.lantalin.data.network.entity.square.RespSquarePersonalPostsInfo
import mapper.BaseMapper

object PersonalPostsMapper : BaseMapper<RespSquarePersonalPostsInfo, ContentItem>() {
    override fun convert(input: RespSquarePersonalPostsInfo): ContentItem = with(input) {
        ContentItem(id, content.orEmpty(), time, likeCount, replyCount)
    }
}
