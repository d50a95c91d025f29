/*
 * Fills the waiting-review list through BasePagingVM. fetchPage supplies each page from the
 * repository, and the two accessors let the paging base read and replace the state's paging data.
 */
package com.lantalin.ui.holder.impl.manager.verify.apk.wait

import app.paging.BasePagingVM
import app.verify.model.VerifyApkItem
import app.viewmodel.KoinVMFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam
import square.api.SquareApi

/** Pages through the apps waiting for review. */
class ManagerVerifyApkWaitVM(koin: Koin) : BasePagingVM<ManagerVerifyApkWaitState, VerifyApkItem>(ManagerVerifyApkWaitState()) {

    private val repository by koin.inject<SquareApi>()

    /**
     * Passes the paging param through unchanged; the state is not needed for this request.
     */
    override suspend fun fetchPage(state: ManagerVerifyApkWaitState, param: PagingParam<VerifyApkItem>): Flow<PagedResult<VerifyApkItem>> =
        repository.loadVerifyApkWaitList(param)

    override fun ManagerVerifyApkWaitState.getPagingData(): PagingData<VerifyApkItem> = pagingData

    /**
     * Returns a new copy, since the state is immutable.
     */
    override fun ManagerVerifyApkWaitState.withPagingData(pagingData: PagingData<VerifyApkItem>) = copy(pagingData = pagingData)

    companion object : KoinVMFactory<ManagerVerifyApkWaitVM, ManagerVerifyApkWaitState>() {
        // Takes no route args, so the list always starts from empty paging data.
        override fun create(context: ViewModelContext, koin: Koin) = ManagerVerifyApkWaitVM(koin)
    }
}
