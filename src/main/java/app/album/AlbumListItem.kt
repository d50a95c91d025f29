package app.album

import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.user.simple.SimpleUserInfo

/**
 * An album in a list: its [images] (URLs; [count] may exceed their number), [title], times in
 * epoch terms as the lists format them, how often it was collected, its [cover] and its owner.
 */
data class AlbumListItem(
    val id: String,
    val images: List<String>,
    val count: Int,
    val title: String,
    val createTime: Long,
    val updateTime: Long,
    val collectCount: Int,
    val cover: OssImageInfo?,
    val user: SimpleUserInfo?,
)
