/*
 * Maps a network patch response onto the PatchInfo entity, copying date, description, id and
 * decode key as they are.
 */
package app.patch.mapper

import com.lantalin.data.entity.patch.PatchInfo
import com.lantalin.data.network.entity.patch.RespPatchInfo
import mapper.BaseMapper
import patchhash.PatchHashConverter
import patchflag.PatchFlagConverter

object PatchInfoMapper : BaseMapper<RespPatchInfo, PatchInfo>() {

    override fun convert(from: RespPatchInfo): PatchInfo {
        // Tags and hash pass through their converters, and a null zip list becomes an empty list.
        return PatchInfo(
            date = from.date,
            desc = from.desc,
            id = from.id,
            decodeKey = from.decodeKey,
            tags = PatchFlagConverter.toFlag(from.tags),
            hash = PatchHashConverter.toHash(from.hash),
            zipList = from.zipList.orEmpty(),
        )
    }

}
