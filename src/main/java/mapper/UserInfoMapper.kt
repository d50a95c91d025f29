package mapper

import app.user.entity.UserInfo
import com.lantalin.data.network.entity.user.RespUserInfo

/** A profile from the server; no answer gives the not-loaded `UserInfo()`. */
object UserInfoMapper : BaseMapper<RespUserInfo?, UserInfo>() {
    override fun convert(input: RespUserInfo?): UserInfo = input?.run {
        UserInfo(
            userId = userId,
            account = account,
            token = token,
            nick = nick,
            avatar = avatar,
            avatarUrl = avatar,
            signature = signature,
            // showPlay is 1 while play records stay visible
            hide = showPlay == 0,
            isFollowed = isFollow?.let { it == 1 },
        )
    } ?: UserInfo()
}
