package mapper

import com.lantalin.data.network.entity.chat.plus.RespGroupPlusUserInfo
import plus.GroupPlusUser
import mapper.BaseMapper

/** Maps the server's RespGroupPlusUserInfo to the app's GroupPlusUser. */
object GroupPlusUserMapper : BaseMapper<RespGroupPlusUserInfo, GroupPlusUser>() {
    override fun convert(input: RespGroupPlusUserInfo): GroupPlusUser = GroupPlusUser()
}
