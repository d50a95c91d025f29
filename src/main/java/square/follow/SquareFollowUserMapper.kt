/*
 * Copies a follow user response into a SquareFollowUser, turning the numeric follow status into a
 * flag.
 */
package square.follow

import com.lantalin.data.network.entity.square.follow.RespSquareFollowUserInfo
import app.common.mapper.BaseMapper
import square.follow.SquareFollowUser

object SquareFollowUserMapper : BaseMapper<RespSquareFollowUserInfo, SquareFollowUser>() {


    override fun RespSquareFollowUserInfo.toModel(): SquareFollowUser {
        // nickname fills two fields; a followStatus of 1 gives true, and any other value gives
        // false.
        return SquareFollowUser(
            userId,
            avatar,
            nickname,
            nickname,
            signature,
            fansCount,
            followCount,
            followStatus == 1
        )
    }
}
