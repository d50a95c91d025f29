/*
 * Loads, page by page, either albums or apps for one group, and sends the add request for a picked
 * item. The kind is chosen by args.type on every fetch: TYPE_ALBUM gives albums, any other value
 * gives apps. fetchPage narrows the already loaded items to the requested type, then widens the
 * typed result back to ListItem. This lets BasePagingVM keep the results in
 * ChatGroupFilePlusState.pagingData through getPagingData and withPagingData. add runs its request
 * through execute, and a success sets added, which the fragment reacts to.
 */
package com.lantalin.ui.element.traditional.page.chat.group.files.plus

import app.media.search.MediaSearchApi
import app.media.search.MediaSearchApiImpl
import app.paging.BasePagingVM
import app.paging.execute
import app.viewmodel.KoinVMFactory
import apps.AppSearchItem
import com.airbnb.mvrx.ViewModelContext
import files.FileSearchItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import list.ListItem
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/**
 * The add-files page: the albums (MediaSearchApi.searchFiles) or liked apps (searchApps) the user
 * may add to the group's files, and adding one.
 */
class ChatGroupFilePlusVM(private val args: ChatGroupFilePlusArgs, koin: Koin) :
    BasePagingVM<ChatGroupFilePlusState, ListItem>(ChatGroupFilePlusState()) {

    private val mediaSearchApi by koin.inject<MediaSearchApi>()

    override suspend fun fetchPage(state: ChatGroupFilePlusState, param: PagingParam<ListItem>): Flow<PagedResult<ListItem>> =
        if (args.type == MediaSearchApiImpl.TYPE_ALBUM) {
            mediaSearchApi.searchFiles(param.of(), args.groupId, "").map { it.widen() }
        } else {
            mediaSearchApi.searchApps(param.of(), args.groupId, "").map { it.widen() }
        }

    override fun ChatGroupFilePlusState.getPagingData(): PagingData<ListItem> = pagingData

    override fun ChatGroupFilePlusState.withPagingData(pagingData: PagingData<ListItem>): ChatGroupFilePlusState =
        copy(pagingData = pagingData)

    /** Adds [item] to the group's files; once the server has, [ChatGroupFilePlusState.added] is set. */
    fun add(item: ListItem) {
        // The reducer ignores the request's value and only sets added to true, so any successful
        // result counts as added, whether it is an album token or app info.
        execute({ it }, { state: ChatGroupFilePlusState, _: Any -> state.copy(added = true) }) {
            // Any item that is not a FileSearchItem is cast to AppSearchItem, so another ListItem
            // type would throw ClassCastException here.
            when (item) {
                is FileSearchItem -> mediaSearchApi.getAlbumToken(args.groupId, item.info.id)
                else -> mediaSearchApi.getApkInfo(args.groupId, (item as AppSearchItem).id).map { it.value }
            }
        }
    }

    /**
     * Rebuilds the paging parameter with the same type, page number and lastId, but keeps only the
     * loaded items of type T, so the typed search calls get a typed list.
     */
    private inline fun <reified T : ListItem> PagingParam<ListItem>.of() =
        PagingParam(type, currentPageNo, loaded.filterIsInstance<T>(), lastId)

    /**
     * Copies each field of a typed page into a PagedResult<ListItem>, because the base class and
     * the state work with ListItem.
     */
    private fun <T : ListItem> PagedResult<T>.widen() = PagedResult<ListItem>(items, page, total, count, hasPrevious, hasNext)

    companion object : KoinVMFactory<ChatGroupFilePlusVM, ChatGroupFilePlusState>() {
        // context.args() reads the ChatGroupFilePlusArgs the page was started with.
        override fun create(context: ViewModelContext, koin: Koin): ChatGroupFilePlusVM = ChatGroupFilePlusVM(context.args(), koin)
    }
}
