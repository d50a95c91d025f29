/*
 * Supplies the paging base class with pages from AlbumRepository.loadInsertItem for the app named
 * in the page's arguments, and writes each page's data back into AlbumInsertState. insert posts
 * the album id and the app id, and reloads the list each time that request emits.
 */
package com.lantalin.ui.element.traditional.page.album.insert

import albuminsert.LocalApkInfo
import app.paging.BasePagingVM
import app.viewmodel.KoinVMFactory
import com.airbnb.mvrx.ViewModelContext
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import contract.AlbumRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** The add-to-album page of an app: my albums (AlbumRepository.loadInsertItem) and adding the app to one. */
class AlbumInsertVM(private val args: ApkDetailArgs, koin: Koin) : BasePagingVM<AlbumInsertState, LocalApkInfo>(AlbumInsertState()) {

    /**
     * Koin's inject gives a lazy delegate, so the repository is resolved on first use.
     */
    private val albumRepository by koin.inject<AlbumRepository>()

    override suspend fun fetchPage(state: AlbumInsertState, param: PagingParam<LocalApkInfo>): Flow<PagedResult<LocalApkInfo>> =
        albumRepository.loadInsertItem(param, args.apkId)

    override fun AlbumInsertState.getPagingData(): PagingData<LocalApkInfo> = pagingData

    override fun AlbumInsertState.withPagingData(pagingData: PagingData<LocalApkInfo>): AlbumInsertState = copy(pagingData = pagingData)

    /** Adds the app to [item]'s album, then lists the albums again; a refusal shows the server's message. */
    fun insert(item: LocalApkInfo) {
        // onEach sits before catch, so a failure inside reload is caught as well; launchIn starts
        // the request in viewModelScope without waiting, so insert returns at once.
        albumRepository.postInsertAlbum(item.info.id, args.apkId)
            .onEach { reload() }
            .catch { ToastUtils.showShort(it.message) }
            .launchIn(viewModelScope)
    }

    /**
     * Builds the view model from the Mavericks context, whose args must be ApkDetailArgs.
     */
    companion object : KoinVMFactory<AlbumInsertVM, AlbumInsertState>() {
        override fun create(context: ViewModelContext, koin: Koin): AlbumInsertVM = AlbumInsertVM(context.args(), koin)
    }
}
