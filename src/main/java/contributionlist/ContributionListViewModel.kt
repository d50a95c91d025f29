/*
 * Feeds the contribution list of one session into a paging base view model. The base asks
 * fetchPage for each page. It reads the PagingData inside the immutable ContributionListUS through
 * getPagingData and replaces it through withPagingData. The session ID comes from the screen's
 * ManageGroupArgs, and the same ID goes to the listener when the model is cleared.
 */
package contributionlist

import app.paging.BasePagingVM
import app.viewmodel.KoinVMFactory
import chat.session.SessionMessageListener
import message.ContributeInfo as ContributionInfo
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import im.model.GroupService
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingData
import paging.PagedResult
import paging.PagingParam

/**
 * 贡献列表视图模型
 */
class ContributionListViewModel(
    private val sessionId: String,
    koin: Koin
) : BasePagingVM<ContributionListUS, ContributionInfo>(ContributionListUS()) {

    /**
     * 仓库
     */
    private val repositoryLazy = koin.inject<GroupService>()
    /**
     * Resolved from Koin on first use, so the first fetchPage call does the lookup.
     */
    private val repository by repositoryLazy

    private val serviceLazy = koin.inject<SessionMessageListener>()
    private val service by serviceLazy

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup and passes this session's ID with two nulls to the listener.
        service.onSessionLastMessage(sessionId, null, null)
    }

    override suspend fun fetchPage(
        state: ContributionListUS,
        param: PagingParam<ContributionInfo>
    ): Flow<PagedResult<ContributionInfo>> {
        // Each page depends only on the group and param; the current state is not read.
        return repository.loadContributeList(sessionId, param)
    }

    override fun ContributionListUS.getPagingData(): PagingData<ContributionInfo> {
        return pagingData
    }

    override fun ContributionListUS.withPagingData(
        pagingData: PagingData<ContributionInfo>
    ): ContributionListUS {
        // copy leaves every other state field as it was.
        return copy(pagingData = pagingData)
    }

    /**
     * 视图模型工厂，会话 ID 取自上下文参数: the group of the group page's args
     */
    companion object : KoinVMFactory<ContributionListViewModel, ContributionListUS>() {
        override fun create(context: ViewModelContext, koin: Koin): ContributionListViewModel {
            return ContributionListViewModel(
                sessionId = context.args<ManageGroupArgs>().sessionId,
                koin = koin
            )
        }
    }
}
