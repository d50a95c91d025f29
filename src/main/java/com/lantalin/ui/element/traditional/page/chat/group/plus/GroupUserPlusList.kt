/*
 * Shows one tab of the add-user page: a paged list of users, each marked when the parent page's
 * view model holds it among selectedUsers. This tab's own view model loads and searches the users.
 * The parent view model owns the selection and the search key, so all tabs show the same picks. A
 * row tap calls toggleUser on the parent. A change of the parent's searchKey runs search on this
 * tab's view model.
 */
package com.lantalin.ui.element.traditional.page.chat.group.plus

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.holder.impl.chat.group.plus.GroupUserPlusListVM
import com.lantalin.ui.holder.impl.chat.group.plus.GroupUserPlusVM
import chat.groupplus.model.GroupPlusUserSelectModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import userinfo.GroupPlusUserInfo

/**
 * One tab of the add-user page (GroupUserPlus): the users of its kind, each marked when picked in
 * the page's view model; a tap picks or drops the user. It loads again when the page's search
 * is confirmed.
 */
class GroupUserPlusList : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    private val viewModel: GroupUserPlusListVM by fragmentViewModel()
    private val parentViewModel: GroupUserPlusVM by parentFragmentViewModel()

    override fun invalidate() {
        // Reads both states together so the rows follow the parent's current picks. picked is a
        // set of uniqueIds, so marking each row is one lookup.
        withState(parentViewModel, viewModel) { parentState, state ->
            val picked = parentState.selectedUsers.map { it.uniqueId }.toSet()
            val models = mutableListOf<EpoxyModel<*>>()
            state.pageData.items.forEach { user ->
                models += GroupPlusUserSelectModel()
                    .setKey(user.uniqueId)
                    .info(GroupPlusUserInfo(user.userInfo.nickname, user.userInfo.avatar))
                    .select(user.uniqueId in picked)
                    .clickListener { _, _, _, _ -> parentViewModel.toggleUser(user) }
            }
            // Added after the user rows, so what addPagingModels builds for pageData sits below
            // them.
            models.addPagingModels(state.pageData, viewModel)
            viewBinding.rvCommon.setModels(models)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout)?.setOnRefreshListener {
            // The spinner is hidden right after reload is called instead of when the load ends.
            viewModel.reload()
            view.isRefreshing = false
        }
        // Loads the first page each time the view is created.
        viewModel.reload()
        // distinctUntilChanged passes on only real changes of searchKey. drop(1) skips the key
        // already held when collection starts, so the first page comes from reload above, and
        // search runs only for later keys. Collection is tied to viewLifecycleOwner, so it stops
        // with the view.
        parentViewModel.stateFlow
            .map { it.searchKey }
            .distinctUntilChanged()
            .drop(1)
            .onEach { viewModel.search(it) }
            .collectIn(viewLifecycleOwner)
    }
}
