package convert

import com.lantalin.data.network.entity.resp.message.RespMessageLog
import message.InteractiveInfo
import mapper.BaseMapper

/** Maps the server's RespMessageLog to the app's InteractiveInfo. */
object InteractiveMapper : BaseMapper<RespMessageLog, InteractiveInfo>() {
    override fun convert(input: RespMessageLog): InteractiveInfo = InteractiveInfo()
}
