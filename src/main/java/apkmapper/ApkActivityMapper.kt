/*
 * Maps a server activity entry to an ApkActivity, keeping its id and title and mapping its cover
 * through OssImageMapper.
 */
package apkmapper

import com.lantalin.data.network.entity.index.RespElriFenActivity
import homeindex.ApkActivity
import mapper.BaseMapper
import ossmapper.OssImageMapper

object ApkActivityMapper : BaseMapper<RespElriFenActivity, ApkActivity>() {
    override fun convert(input: RespElriFenActivity) = ApkActivity(input.activityId, input.title, OssImageMapper.transform(input.cover))
}
