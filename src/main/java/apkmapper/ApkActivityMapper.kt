package apkmapper

import com.lantalin.data.network.entity.index.RespElriFenActivity
import homeindex.ApkActivity
import mapper.BaseMapper

object ApkActivityMapper : BaseMapper<RespElriFenActivity, ApkActivity>() {
    override fun convert(input: RespElriFenActivity) = ApkActivity()
}
