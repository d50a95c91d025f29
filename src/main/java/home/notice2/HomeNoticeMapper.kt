/*
 * Converts a network notice response into a HomeNoticeInfo, passing id, title, content and url
 * through unchanged.
 */
package home.notice2

import com.lantalin.data.network.entity.home.RespHomeNoticeInfo
import home.notice.HomeNoticeInfo
import mapper.BaseMapper

object HomeNoticeMapper : BaseMapper<RespHomeNoticeInfo, HomeNoticeInfo>() {

    override fun RespHomeNoticeInfo.map(): HomeNoticeInfo = HomeNoticeInfo(
        id,
        title,
        content,
        url
    )
}
