/*
 * Converts a recommended-group network response into the GroupRecommendInfo model by copying each
 * field by name, with no derived or defaulted values.
 */
package app.group.mapper

import mapper.BaseMapper
import message.GroupRecommendInfo
import com.lantalin.data.network.entity.message.RespGroupRecommendInfo

/**
 * Stateless singleton, so the same instance can serve every caller of this mapping.
 */
object GroupRecommendInfoMapper: BaseMapper<RespGroupRecommendInfo, GroupRecommendInfo>() {

    /**
     * 映射到目标类型
     *
     * @return GroupRecommendInfo
     */
    override fun RespGroupRecommendInfo.map(): GroupRecommendInfo {
        // rank, score and category are passed through unchanged; this mapper applies no sorting or
        // cutoff based on them.
        return GroupRecommendInfo(
            id = id,
            name = name,
            avatarUrl = avatarUrl,
            intro = intro,
            memberCount = memberCount,
            rank = rank,
            score = score,
            category = category
        )
    }
}
