/*
 * Maps a server message log entry to a ContributeInfo: its id fills two fields, and every nullable
 * text field becomes an empty string.
 */
package convert

import com.lantalin.data.network.entity.resp.message.RespMessageLog
import message.ContributeInfo
import mapper.BaseMapper

/** Maps the server's RespMessageLog to the app's ContributeInfo. */
object ContributeMapper : BaseMapper<RespMessageLog, ContributeInfo>() {
    override fun convert(input: RespMessageLog): ContributeInfo = with(input) {
        ContributeInfo(id, id, userId.orEmpty(), nickname.orEmpty(), avatar.orEmpty(), count, apkId.orEmpty(), apkLabel.orEmpty(), apkIcon.orEmpty())
    }
}
