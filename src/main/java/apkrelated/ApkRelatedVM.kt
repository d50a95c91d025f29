/*
 * Pages the albums that hold one app. The app id comes from the page's ApkRelatedArgs, and each
 * page is fetched from ApkRemoteApi.loadApkAlbumList. BasePagingVM keeps the list in
 * ApkRelatedState through getPagingData and withPagingData.
 */
package apkrelated

import album.AlbumListItem
import app.apk.remote.ApkRemoteApi
import app.paging.BasePagingVM
import app.viewmodel.KoinVMFactory
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.ui.holder.impl.apk.related.ApkRelatedArgs
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** An app's related page: the albums that hold the app (ApkRemoteApi.loadApkAlbumList). */
class ApkRelatedVM(private val args: ApkRelatedArgs, koin: Koin) : BasePagingVM<ApkRelatedState, AlbumListItem>(ApkRelatedState()) {

    private val apkApi by koin.inject<ApkRemoteApi>()

    /**
     * Every page uses the same args.apkId; only param moves the list forward.
     */
    override suspend fun fetchPage(state: ApkRelatedState, param: PagingParam<AlbumListItem>): Flow<PagedResult<AlbumListItem>> =
        apkApi.loadApkAlbumList(param, args.apkId)

    override fun ApkRelatedState.getPagingData(): PagingData<AlbumListItem> = pagingData

    override fun ApkRelatedState.withPagingData(pagingData: PagingData<AlbumListItem>): ApkRelatedState = copy(pagingData = pagingData)

    companion object : KoinVMFactory<ApkRelatedVM, ApkRelatedState>() {
        // context.args() reads the ApkRelatedArgs the page was opened with.
        override fun create(context: ViewModelContext, koin: Koin): ApkRelatedVM = ApkRelatedVM(context.args(), koin)
    }
}
