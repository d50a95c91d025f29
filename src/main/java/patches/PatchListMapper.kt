/*
 * Overrides BaseMapper's convert for the entries of a language pack list.
 */
package patches

import com.lantalin.data.entity.patch.PatchInfo
import com.lantalin.data.network.entity.patch.RespPatchInfo
import mapper.BaseMapper

/** One language pack of an app (ApkApi.getLanguagePacksPage). */
object PatchListMapper : BaseMapper<RespPatchInfo, PatchInfo>() {
    /**
     * Copies the date, description, id and decode key as sent; the tags and hash are not read
     * here.
     */
    override fun convert(input: RespPatchInfo): PatchInfo = PatchInfo(
        date = input.date,
        desc = input.desc,
        id = input.id,
        decodeKey = input.decodeKey,
    )
}
