/*
 * Wraps a download record's app, mapped by UserApkMapper, in a SearchEntry.
 */
package mapper

import app.user.entity.SearchEntry
import com.lantalin.data.network.entity.user.RespUserDloadRecord

object UserDownRecordMapper : BaseMapper<RespUserDloadRecord, SearchEntry>() {
    /**
     * UserApkMapper.map goes through its convert, so a null owner becomes empty.
     */
    override fun convert(input: RespUserDloadRecord): SearchEntry = SearchEntry(apk = UserApkMapper.map(input.apk))
}
