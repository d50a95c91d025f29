/*
 * Drives an album's page. On creation it loads the header through loadAlbumDetail, while
 * BasePagingVM pages the apps through fetchPage with the state's search key. A full reload
 * refreshes both the list and the header, but confirmSearch reloads only the list. Follow and
 * collect send the current flag to their repository, then flip it in the state only once the call
 * emits. A failure is printed and leaves the state as it was. Both deletes report through
 * deleteAsync.
 */
package com.lantalin.ui.holder.impl.detail.album

import apkinfo.ApkInfo
import apkstatus.ApkBtnStatus
import app.btnstatus.ButtonStatusListener
import app.kind.UserService
import app.paging.BasePagingVM
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import contract.AlbumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/**
 * An album's page: the header from AlbumRepository.loadAlbumDetail, the apps page by page (only
 * those named like [AlbumDetailState.searchKey]), follow of the owner, collect, delete.
 */
class AlbumDetailVM(initialState: AlbumDetailState, koin: Koin) :
    BasePagingVM<AlbumDetailState, ApkInfo>(initialState), ButtonStatusListener {

    private val albumRepository: AlbumRepository by koin.inject()
    private val userService: UserService by koin.inject()

    /** The more menu: an own album can be deleted (this one or all) and edited. */
    val moreMenuFlow: Flow<AlbumDetailMoreMenu> = stateFlow
        .map { it.albumInfo.isSelf }
        .distinctUntilChanged()
        .map { AlbumDetailMoreMenu(canDeleteCurrent = it, canDeleteAll = it, canEdit = it) }

    init {
        // Only the header load starts here. This class starts no page load of its own.
        loadDetail()
    }

    /**
     * A blank searchKey is passed as it is, so what it matches is up to loadAlbumApkList.
     */
    override suspend fun fetchPage(state: AlbumDetailState, param: PagingParam<ApkInfo>): Flow<PagedResult<ApkInfo>> =
        albumRepository.loadAlbumApkList(param, state.albumId, null, state.searchKey)

    override fun AlbumDetailState.getPagingData(): PagingData<ApkInfo> = pagingData

    override fun AlbumDetailState.withPagingData(pagingData: PagingData<ApkInfo>): AlbumDetailState =
        copy(pagingData = pagingData)

    override fun reload() {
        // super.reload runs first so the list starts over, and then the header loads again.
        super.reload()
        loadDetail()
    }

    private fun loadDetail() {
        viewModelScope.launch(Dispatchers.IO) {
            // awaitState waits for pending setState calls, so the albumId and reloadParam read
            // here are current.
            val state = awaitState()
            // launchIn(this) ties the collection to the launched coroutine, which runs in
            // viewModelScope, so it ends when the ViewModel is cleared.
            albumRepository.loadAlbumDetail(state.albumId, state.pagingData.reloadParam, null)
                .onEach { info -> setState { copy(albumInfo = info, coverUrl = info.cover?.url ?: info.iconList.firstOrNull() ?: coverUrl) } }
                .catch { it.printStackTrace() }
                .launchIn(this)
        }
    }

    /** Shows only the apps whose name holds [key], from the first page. */
    fun confirmSearch(key: String) {
        setState { copy(searchKey = key) }
        // This calls super.reload rather than reload, so a search restarts only the list and does
        // not fetch the header again.
        super.reload()
    }

    /** Follows the album's owner, or stops following. */
    fun changeFollow() = withState { state ->
        val info = state.albumInfo
        // The current flag is sent, where true means followed now. The new value comes from the
        // info read at the call, not from the state at the time of the emit.
        userService.setFollowed(info.user.userId, info.isFollow)
            .onEach { setState { copy(albumInfo = albumInfo.copy(isFollow = !info.isFollow)) } }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /** Collects the album, or takes the collect back; the count follows. */
    fun changeCollect() = withState { state ->
        val info = state.albumInfo
        albumRepository.updateAlbumCollect(state.albumId, info.isCollect)
            .onEach {
                setState {
                    // For example, a collected album with a count of 5 becomes not collected with
                    // a count of 4. An album that is not collected, with a count of 0, becomes
                    // collected with a count of 1.
                    copy(albumInfo = albumInfo.copy(
                        isCollect = !info.isCollect,
                        collectCount = info.collectCount + if (info.isCollect) -1 else 1,
                    ))
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * deleteCurrent and deleteAll both write deleteAsync, so the page sees one result for either
     * call.
     */
    fun deleteCurrent() = withState { state ->
        albumRepository.deleteAlbum(state.albumId).execute(Dispatchers.IO) { copy(deleteAsync = it) }
    }

    fun deleteAll() = withState { state ->
        albumRepository.deleteAllAlbum(state.albumId).execute(Dispatchers.IO) { copy(deleteAsync = it) }
    }

    override fun onStatusChanged(guid: String, packageName: String, status: ApkBtnStatus) {
        // Statuses are keyed by guid, but apkList looks them up by apkId, so a status shows only
        // when the two strings are equal.
        setState { copy(statuses = statuses + (guid to status)) }
    }

    companion object Factory : ViewModelFactory<AlbumDetailVM, AlbumDetailState>() {
        override fun create(context: ViewModelContext, koin: Koin): AlbumDetailVM {
            // The context's args must be an AlbumDetailArgs, or this cast throws.
            return AlbumDetailVM(AlbumDetailState(context.args<AlbumDetailArgs>()), koin)
        }
    }
}
