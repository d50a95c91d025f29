package community

import app.paging.BaseViewModel
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.common.KeyValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.Koin
import paging.PagingParam
import result.ActionResult

/** An app's community: loads its header, then the first page of the chosen tab's list in the chosen sort (CommunityRepository). */
class CommunityApkVM(state: CommunityApkState, koin: Koin) : BaseViewModel<CommunityApkState>(state) {

    private val repository: CommunityRepository by koin.inject()

    /** What the page asks of its view model. */
    sealed class Intent {
        data class SelectTab(val index: Int) : Intent()
        data class SelectSort(val index: Int) : Intent()
        object Retry : Intent()
    }

    init {
        load()
    }

    fun onAction(intent: Intent) {
        when (intent) {
            is Intent.SelectTab -> {
                setState { copy(selectedTab = intent.index, appsResult = ActionResult.Loading) }
                load()
            }
            is Intent.SelectSort -> {
                setState { copy(selectedSort = intent.index, appsResult = ActionResult.Loading) }
                load()
            }
            Intent.Retry -> {
                setState { copy(appsResult = ActionResult.Loading) }
                load()
            }
        }
    }

    /** The header when it is not in yet, then the chosen tab's list in the chosen sort. */
    private fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            val header = state.header() ?: try {
                repository.loadCommunityApkInfo(state.apkId).first().also { setState { copy(header = Success(it)) } }
            } catch (e: Exception) {
                setState { copy(header = Fail(e), appsResult = ActionResult.Fail(e)) }
                return@launch
            }
            val tab = header.tabs.getOrNull(state.selectedTab) ?: KeyValue("", "")
            val sort = header.sorts.getOrNull(state.selectedSort) ?: KeyValue("", "")
            repository.loadCommunityApkList(PagingParam(1, 20, emptyList(), null), state.apkId, tab, sort)
                // A tab or sort chosen meanwhile has its own load; this one's answer no longer counts.
                .catch { e -> setState { if (selectedTab == state.selectedTab && selectedSort == state.selectedSort) copy(appsResult = ActionResult.Fail(e)) else this } }
                .collect { page -> setState { if (selectedTab == state.selectedTab && selectedSort == state.selectedSort) copy(appsResult = ActionResult.Success(page.items.orEmpty())) else this } }
        }
    }

    companion object : KoinViewModelFactory<CommunityApkVM, CommunityApkState>() {
        override fun create(context: ViewModelContext, koin: Koin): CommunityApkVM =
            CommunityApkVM(CommunityApkState(context.args<String>()), koin)
    }
}
