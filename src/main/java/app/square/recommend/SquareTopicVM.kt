/*
 * Holds one square topic page's state and the paging view model that fills it. show stores the
 * topic and search words with reset paging data, then reloads. fetchPage asks the square
 * repository for a page, using the topic and words of the state it is given. The with* overrides
 * write paging data back into a state copy.
 */
package app.square.recommend

import app.paging.BasePagingVM1
import app.square.api2.SquareRepository
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.square.SquareItem
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingData
import paging.PagingParam

/** One topic page of the square: the posts of [SquareTopicState.topic] found for its search words. */
data class SquareTopicState(
    val topic: KeyValue = KeyValue("", ""),
    val searchWords: String = "",
    val pagingData: PagingData<SquareItem> = PagingData(),
) : MavericksState

/** Lists a square topic's posts page by page ([SquareRepository.searchSquareItems]). */
class SquareTopicVM(koin: Koin) : BasePagingVM1<SquareTopicState, PagedResult<SquareItem>, SquareItem>(SquareTopicState()) {

    private val squareRepo: SquareRepository by koin.inject()

    /** Shows [topic]'s posts for [words], loading them from the first page. */
    fun show(topic: KeyValue, words: String) {
        // Topic, words and reset paging data go into one state copy, so a fetch never sees the new
        // topic with the old words.
        setState { copy(topic = topic, searchWords = words, pagingData = pagingData.reset()) }
        reload()
    }

    override suspend fun fetchPage(state: SquareTopicState, param: PagingParam<SquareItem>): Flow<PagedResult<SquareItem>> =
        squareRepo.searchSquareItems(param, state.topic, state.searchWords)

    /**
     * Repository pages already have the paging response type, so none is converted.
     */
    override fun PagedResult<SquareItem>.toPagingResponse(): PagedResult<SquareItem> = this

    override fun SquareTopicState.withPagingData(pagingData: PagingData<SquareItem>) = copy(pagingData = pagingData)

    /**
     * The response adds nothing to this state beyond the updated paging data.
     */
    override fun SquareTopicState.withResponse(pagingData: PagingData<SquareItem>, response: PagedResult<SquareItem>) =
        copy(pagingData = pagingData)

    override fun SquareTopicState.getPagingData(): PagingData<SquareItem> = pagingData

    /**
     * Mavericks builds this view model through KoinViewModelFactory, which supplies the global
     * Koin instance.
     */
    companion object : KoinViewModelFactory<SquareTopicVM, SquareTopicState>() {
        override fun create(context: ViewModelContext, koin: Koin): SquareTopicVM = SquareTopicVM(koin)
    }
}
