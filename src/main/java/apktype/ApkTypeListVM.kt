/*
 * Pages the apps of one category tab. The starting filters come from the parent page's args, and
 * each page is fetched with the tab's isGame flag and the current filters. setFilters swaps the
 * filters and reloads, while BasePagingVM keeps the list in ApkTypeListState.
 */
package apktype

import app.apk.remote.ApkRemoteApi
import app.paging.BasePagingVM
import app.viewmodel.KoinVMFactory
import category.ApkFilter
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12
import com.lantalin.ui.holder.impl.type.ApkTypeArgs.Companion.toApkFilters
import com.lantalin.ui.holder.impl.type.list.ApkTypeListArgs
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** One tab of the app category page: games or other apps of the chosen filters (ApkRemoteApi.loadFilterApkList), page by page. */
class ApkTypeListVM(private val args: ApkTypeListArgs, koin: Koin) :
    BasePagingVM<ApkTypeListState, SimpleApkInfo12>(ApkTypeListState(filters = args.parent.filters.toApkFilters())) {

    private val apkApi by koin.inject<ApkRemoteApi>()

    /**
     * The filters are read from the state passed in, so a reload after setFilters asks with the
     * new set.
     */
    override suspend fun fetchPage(state: ApkTypeListState, param: PagingParam<SimpleApkInfo12>): Flow<PagedResult<SimpleApkInfo12>> =
        apkApi.loadFilterApkList(param, args.isGame, state.filters)

    /** Lists the apps of [filters] again, from the first page, when they changed. */
    fun setFilters(filters: List<ApkFilter>) = withState {
        // Lists that compare equal, element by element in order, skip the reload, so setting the
        // same filters again keeps the loaded pages.
        if (it.filters != filters) {
            setState { copy(filters = filters) }
            reload()
        }
    }

    override fun ApkTypeListState.getPagingData(): PagingData<SimpleApkInfo12> = pagingData

    override fun ApkTypeListState.withPagingData(pagingData: PagingData<SimpleApkInfo12>): ApkTypeListState =
        copy(pagingData = pagingData)

    companion object : KoinVMFactory<ApkTypeListVM, ApkTypeListState>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkTypeListVM =
            ApkTypeListVM(context.args(), koin)
    }
}
