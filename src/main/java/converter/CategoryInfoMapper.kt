/*
 * Builds a StoreCategoryInfo from a server category, renaming id to categoryId and mapping each
 * app with ApkInfoMapper.from.
 */
package converter

import com.lantalin.data.network.entity.resp.RespStoreCategoryInfo
import mapper.ApkInfoMapper
import mapper.BaseMapper
import store.StoreCategoryInfo

/** Maps a category of the store's recommend list. */
object CategoryInfoMapper : BaseMapper<RespStoreCategoryInfo, StoreCategoryInfo>() {

    /**
     * A missing apps list gives a category with no apps rather than failing.
     */
    override fun convert(input: RespStoreCategoryInfo): StoreCategoryInfo = StoreCategoryInfo(
        categoryId = input.id,
        title = input.title,
        apps = input.apps.orEmpty().map(ApkInfoMapper::from),
    )
}
