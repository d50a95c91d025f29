package converter

import com.lantalin.data.network.entity.resp.RespStoreCategoryInfo
import mapper.BaseMapper
import store.StoreCategoryInfo

/** Maps a category of the store's recommend list. */
object CategoryInfoMapper : BaseMapper<RespStoreCategoryInfo, StoreCategoryInfo>() {

    override fun convert(input: RespStoreCategoryInfo): StoreCategoryInfo = StoreCategoryInfo()
}
