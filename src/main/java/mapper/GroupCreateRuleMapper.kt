package mapper

import com.lantalin.data.network.entity.chat.group.create.RespGroupCreateRule
import rule.GroupCreateRule
import mapper.BaseMapper

/** Maps the server's RespGroupCreateRule to the app's GroupCreateRule. */
object GroupCreateRuleMapper : BaseMapper<RespGroupCreateRule, GroupCreateRule>() {
    override fun convert(input: RespGroupCreateRule): GroupCreateRule = GroupCreateRule()
}
