/*
 * Exposes CommunityApi calls as flows. The header is converted by ApkInfoMapper, and the paged
 * post list is converted by ApkItemMapper.
 */
package app.repository

import api.CommunityApi
import apk.AppItemInfo
import com.lantalin.data.entity.common.KeyValue
import community.CommunityRepository
import mapper.ApkInfoMapper
import mapper.ApkItemMapper
import org.koin.core.Koin
import paging.PagingParam

class CommunityRepositoryImpl(koin: Koin) : BaseRepository(koin), CommunityRepository {
    private val api: CommunityApi by koin.inject()

    override fun loadCommunityApkInfo(apkId: String) =
        flowDataOf(ApkInfoMapper::convert) {
            api.getCommunityHeader(apkId)
        }

    override fun loadCommunityApkList(pagingParam: PagingParam<AppItemInfo>, apkId: String, tabInfo: KeyValue, sortInfo: KeyValue) =
        flowPagingOf2(pagingParam, ApkItemMapper::convert, {
            // Drops entries equal to AppItemInfo.Placeholder from the converted list. Only the
            // value of the tab and sort pairs reaches the API.
            filter { it != AppItemInfo.Placeholder }
        }) {
            api.getNewPostPageList(it, apkId, tabInfo.value, sortInfo.value)
        }
}
