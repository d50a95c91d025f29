/*
 * Wraps ImGroupInfoMapper.convert as a function value that turns one RespImGroupInfo into an
 * ImGroupInfo.
 */
package app.repository

import com.lantalin.data.network.entity.resp.message.RespImGroupInfo

class GroupInfoMapper(private val mapper: ImGroupInfoMapper) : Function1<RespImGroupInfo, ImGroupInfo> {
    override fun invoke(p1: RespImGroupInfo): ImGroupInfo {
        return mapper.convert(p1)
    }
}
