package com.lantalin.ui.element.traditional.page.chat.group.join

import android.os.Bundle
import android.view.View
import app.ui.groupjoin.GroupAutoJoinModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupVM
import uistate.ManageGroupState

/**
 * A group's auto-join page (args ManageGroupArgs.Chat), from the group page's tools: the user levels, the
 * group's current one checked; a tap saves that level, then the group is read back.
 */
class GroupAutoJoinFrag : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    private val viewModel: ManageGroupVM by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state ->
            val current = state.loadInfoAsync()?.autoJoinLevel
            viewBinding.rvCommon.setModels(LEVELS.map { level ->
                GroupAutoJoinModel().setIds(level).setLevel(level).setIsChecked(level == current)
                    .setClickListener { _, _, _, _ -> viewModel.updateAutoJoin(level) }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadData()
        viewModel.onEach(ManageGroupState::updateInfoAsync) { if (it is Success) viewModel.loadData() }
    }

    private companion object {
        /** The levels offered; the server's 0 (none set) checks none. */
        val LEVELS = 1..10
    }
}
