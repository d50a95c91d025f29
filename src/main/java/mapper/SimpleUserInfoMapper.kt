package mapper

import com.lantalin.data.entity.user.simple.SimpleUserInfo
import user.medal.UserWithMedals

/** The user an email is bound to; null when there is none. */
object SimpleUserInfoMapper : BaseMapper<UserWithMedals?, SimpleUserInfo?>() {
    override fun convert(input: UserWithMedals?): SimpleUserInfo? = input?.let { SimpleUserInfo(it.userId) }

    fun convertNull(input: UserWithMedals?): SimpleUserInfo? = convert(input)
}
