/*
 * Drives the home recommendation screen. The paging base pulls recommend pages through fetchPage,
 * and each reload also fetches four index sections, the first SECTION_SIZE entries of each, into
 * their own Async fields. User actions become RecommendEvent values that are emitted into a
 * buffered shared flow. One collector started at construction submits each event to the repository
 * and remembers it once submitted, so a later equal event is not sent again.
 */
package elrifen

import app.apk.remote.ApkRemoteApi
import app.paging.BasePagingVM
import app.viewmodel.KoinVMFactory
import com.airbnb.mvrx.ViewModelContext
import contract.AlbumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagingData
import paging.PagedResult
import paging.PagingParam
import recommend.RecommendEvent
import recommend.RecommendRepository
import homeindex.IndexRecommendItem

class ElriFenVM constructor(
    koin: Koin,
) : BasePagingVM<ElriFenUS, IndexRecommendItem>(
    ElriFenUS()
) {

    /**
     * 事件列表
     */
    private val eventFlow = MutableSharedFlow<RecommendEvent>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * 进行了事件集合
     */
    private val seenSet = mutableSetOf<RecommendEvent>()

    /**
     * 并发数为 1 的调度上下文，确保事件串行发送
     */
    private val dispatcher = Dispatchers.Default.limitedParallelism(1) + SupervisorJob()

    /**
     * 仓库
     */
    private val repositoryLazy = koin.inject<RecommendRepository>()
    private val repository by repositoryLazy
    private val apkApi by koin.inject<ApkRemoteApi>()
    private val albumRepository by koin.inject<AlbumRepository>()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // An event counts as sent only after submitEvent emits a value. A failure is swallowed
            // by catch and not recorded, so an equal event is tried again later. Submissions run
            // one after another within this collector, which is the only code that touches
            // seenSet.
            eventFlow.filterNot { seenSet.contains(it) }
                .onEach { event ->
                    repository.submitEvent(event)
                        .catch { }
                        .onEach { seenSet.add(event) }
                        .collect()
                }
                .launchIn(this)
        }
    }

    override suspend fun fetchPage(
        state: ElriFenUS,
        param: PagingParam<IndexRecommendItem>,
    ): Flow<PagedResult<IndexRecommendItem>> {
        return repository.getRecommendPage(param)
    }

    override fun ElriFenUS.getPagingData(): PagingData<IndexRecommendItem> {
        return pagingData
    }

    override fun ElriFenUS.withPagingData(
        pagingData: PagingData<IndexRecommendItem>,
    ): ElriFenUS {
        return copy(
            pagingData = pagingData
        )
    }

    /** A reload also reloads the index sections, each its first page. */
    override fun reload() {
        super.reload()
        // execute runs each flow on IO and writes Loading, then Success or Fail, into the named
        // field, keeping its previous value while loading. orEmpty turns a missing item list into
        // an empty one.
        apkApi.loadNewList(PagingParam(1, SECTION_SIZE, emptyList(), null), false).map { it.items.orEmpty() }
            .execute(Dispatchers.IO, ElriFenUS::newest) { copy(newest = it) }
        // Tags already come back as a list, so no mapping is needed.
        repository.getTopTags(SECTION_SIZE).execute(Dispatchers.IO, ElriFenUS::types) { copy(types = it) }
        albumRepository.loadIndexAlbum(PagingParam(1, SECTION_SIZE, emptyList(), null)).map { it.items.orEmpty() }
            .execute(Dispatchers.IO, ElriFenUS::albums) { copy(albums = it) }
        apkApi.loadStockRecord(PagingParam(1, SECTION_SIZE, emptyList(), null)).map { it.items.orEmpty() }
            .execute(Dispatchers.IO, ElriFenUS::stocks) { copy(stocks = it) }
    }

    /**
     * 活动全屏
     * @param activityId String
     */
     fun onActivityFullScreen(activityId: String) {
        // With DROP_OLDEST, emit does not wait: if more than 100 events are still waiting for the
        // collector, the oldest is dropped.
        viewModelScope.launch(dispatcher) {
            eventFlow.emit(RecommendEvent.ActivityFullScreen(activityId))
        }
    }

    /**
     * APK 详情
     */
     fun onApkDetail(apkId: String) {
        viewModelScope.launch(dispatcher) {
            eventFlow.emit(RecommendEvent.ApkDetail(apkId))
        }
    }

    /**
     * Apk全屏
     * @param apkId String
     */
    fun onApkFullScreen(apkId: String) {
        viewModelScope.launch(dispatcher) {
            eventFlow.emit(RecommendEvent.ApkFullScreen(apkId))
        }
    }

    companion object : KoinVMFactory<ElriFenVM, ElriFenUS>() {
        /**
         * The shared size for every index section request in reload.
         */
        private const val SECTION_SIZE = 10

        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): ElriFenVM {
            // Takes nothing from the context, since every dependency comes from Koin.
            return ElriFenVM(koin)
        }
    }
}
