/*
 * Overrides BaseMapper's convert, so map, transform and mapList all yield a
 * GroupApplyVerifyRecord.
 */
package mapper

import com.lantalin.data.network.entity.chat.verify.RespGroupApplyVerifyRecord
import message.GroupApplyVerifyRecord
import mapper.BaseMapper

/** Maps the server's RespGroupApplyVerifyRecord to the app's GroupApplyVerifyRecord. */
object GroupApplyMapper : BaseMapper<RespGroupApplyVerifyRecord, GroupApplyVerifyRecord>() {
    /**
     * Keeps only the id, nickname and group name, and copies the id exactly as sent because the
     * review answers by it.
     */
    override fun convert(input: RespGroupApplyVerifyRecord): GroupApplyVerifyRecord =
        GroupApplyVerifyRecord(id = input.id, nickname = input.nickname, groupName = input.groupName)
}
