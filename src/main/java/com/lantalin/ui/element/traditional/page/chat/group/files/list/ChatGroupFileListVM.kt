/*
 * Pages a group's shared files from MediaSearchApi.searchNotes for the group named in the page's
 * arguments and keeps them in ChatGroupFileListState. delete sends its request through the paging
 * execute helper, whose reducer, given the state and a String, drops the item from the stored page
 * data.
 */
package com.lantalin.ui.element.traditional.page.chat.group.files.list

import app.paging.BasePagingVM
import app.paging.execute
import app.media.search.MediaSearchApi
import app.viewmodel.KoinVMFactory
import com.airbnb.mvrx.ViewModelContext
import docs.DocSearchItem
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** A group's files page: the group's shared files (MediaSearchApi), and deleting one. */
class ChatGroupFileListVM(private val args: ChatGroupFileListArgs, koin: Koin) :
    BasePagingVM<ChatGroupFileListState, DocSearchItem>(ChatGroupFileListState()) {

    private val repository by koin.inject<MediaSearchApi>()

    override suspend fun fetchPage(state: ChatGroupFileListState, param: PagingParam<DocSearchItem>): Flow<PagedResult<DocSearchItem>> =
        repository.searchNotes(param, args.groupId, "")

    override fun ChatGroupFileListState.getPagingData(): PagingData<DocSearchItem> = pagingData

    override fun ChatGroupFileListState.withPagingData(pagingData: PagingData<DocSearchItem>): ChatGroupFileListState =
        copy(pagingData = pagingData)

    /** Deletes [item] from the group's files; once the server has, its row goes. */
    fun delete(item: DocSearchItem) {
        // The reducer keeps every item whose id differs from the deleted one, passing the result
        // to withItems; for example, ids a, b and c with b deleted leave a and c.
        execute({ it }, { state: ChatGroupFileListState, _: String ->
            state.copy(pagingData = state.pagingData.withItems(state.pagingData.items.filter { it.id != item.id }))
        }) { repository.getRecordToken(args.groupId, item.id) }
    }

    /**
     * Builds the view model from the Mavericks context, whose args must be ChatGroupFileListArgs.
     */
    companion object : KoinVMFactory<ChatGroupFileListVM, ChatGroupFileListState>() {
        override fun create(context: ViewModelContext, koin: Koin): ChatGroupFileListVM = ChatGroupFileListVM(context.args(), koin)
    }
}
