/*
 * Pairs the like time with the liked app, which UserApkMapper maps.
 */
package mapper

import app.user.entity.LikeInfo
import com.lantalin.data.network.entity.resp.RespUserLikeRecord

object UserLikeRecordMapper : BaseMapper<RespUserLikeRecord, LikeInfo>() {
    /**
     * likeTime passes through unchanged, and a null app owner becomes empty.
     */
    override fun convert(input: RespUserLikeRecord): LikeInfo = LikeInfo(likeTime = input.likeTime, apk = UserApkMapper.map(input.apk))
}
