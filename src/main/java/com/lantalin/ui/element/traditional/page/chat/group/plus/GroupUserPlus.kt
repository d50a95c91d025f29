/*
 * Drives a user-picker screen that either creates a group or invites users into one, depending on
 * args.isCreate. All screen state lives in GroupUserPlusVM: the current tab, the selected users,
 * the search input and the result of confirmAsync. Pager swipes, search typing and the continue
 * button push changes into the view model. invalidate and a state-flow collector redraw the tabs,
 * the continue button and the selected-user strip from that state. The confirm result is handled
 * once in onCreate, and on success the screen closes.
 */
package com.lantalin.ui.element.traditional.page.chat.group.plus

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentGroupPlusBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.holder.impl.chat.group.plus.GroupUserPlusArgs
import com.lantalin.ui.holder.impl.chat.group.plus.GroupUserPlusState
import com.lantalin.ui.holder.impl.chat.group.plus.GroupUserPlusVM
import app.album.icon.ApkDownloadErrorToast
import app.album.icon.SearchInputBinder
import chat.groupplus.model.GroupPlusUserSimpleModel
import flowext.mapEach
import router.ChatRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 拉群(创建)
 *
 */
class GroupUserPlus : BaseBindingFrag<FragmentGroupPlusBinding>() {
    override val layoutId: Int = R.layout.fragment_group_plus
    private val viewBindingDelegate = FragmentViewBindingDelegate(FragmentGroupPlusBinding::class.java, this)
    private val viewModel: GroupUserPlusVM by fragmentViewModel()
    private val args: GroupUserPlusArgs by args()
    override val viewBinding: FragmentGroupPlusBinding by viewBindingDelegate

    /**
     * Redraws from state on each change: the tab layout jumps to currentTab without animation, and
     * the button label is filled with the selection count. For example, 3 selected users gives the
     * format string filled with 3 and an enabled button, while 0 disables it.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            viewBinding.tlGroupPlus.setCurrentItem(state.currentTab, false, false)
            val text = StringUtils.getString(
                if (args.isCreate) {
                    R.string.string_group_plus_continue_format1
                } else {
                    R.string.string_group_plus_continue_format2
                },
                state.selectedUsers.size
            )
            viewBinding.btnGroupPlusContinue.text = text
            viewBinding.btnGroupPlusContinue.isEnabled = state.selectedUsers.isNotEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it is in place before any confirm runs. uniqueOnly() delivers
        // a given result only once, even if the view is recreated. A failure is shown through
        // ApkDownloadErrorToast; a success toasts first and then branches on isCreate.
        viewModel.onAsync(GroupUserPlusState::confirmAsync, uniqueOnly(), onFail = {
            ApkDownloadErrorToast.toastError(it, this@GroupUserPlus)
        }) { session ->
            ToastUtils.showShort(R.string.string_group_plus_continue_success)
            if (args.isCreate) {
                // 打开聊天室
                ChatRouter.openChat(session)
                closePage()
            } else {
                // 邀请成功
                closePage()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the state once so both the tab layout and the pager start on the stored tab rather
        // than page 0, which matters when the view is rebuilt.
        viewLifecycleOwner.lifecycleScope.launch {
            val curTabType = viewModel.awaitState().currentTab
            viewBinding.tlGroupPlus.setCurrentItem(curTabType, false, false)
            viewBinding.vpGroupPlus.setCurrentItem(
                curTabType,
                false
            )
        }
        // The title follows the same create-or-invite switch as the button label.
        val str = if (args.isCreate) {
            R.string.string_group_plus_title1
        } else {
            R.string.string_group_plus_title2
        }
        topBarViewBinding.tvCommonTopBarTitle.setText(str)

        // Connects the search box to viewModel.inputFlow, with updateInput for edits and
        // confirmSearch for submit. The binding is tied to the view lifecycle scope.
        SearchInputBinder.doAfterTextChanged(
            viewBinding.etGroupPlusSearch,
            null,
            false,
            null,
            false,
            null,
            viewModel.inputFlow,
            viewModel::updateInput,
            viewModel::confirmSearch,
            viewLifecycleOwner.lifecycleScope
        )

        viewBinding.vpGroupPlus.apply {
            // Each page change is forwarded to switchTab, so currentTab follows swipes and
            // invalidate keeps the tab layout in step.
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(i: Int) {
                    viewModel.switchTab(i)
                }
            })
            // The pages are built from args.pageArgs.
            adapter = GroupPlusListPagerAdapter(
                this@GroupUserPlus,
                args.pageArgs
            )
            // Links the tab layout and the pager so that taps on a tab move the pager.
            ViewPager1Delegate.install(this, viewBinding.tlGroupPlus, true)
        }

        viewBinding.btnGroupPlusContinue.bindClick {
            // Starts the confirmAsync request whose outcome is handled in onCreate.
            viewModel.confirm()
        }

        // 已选用户列表 -> 顶部已选栏的模型
        viewModel.stateFlow
            .map { it.selectedUsers }
            .distinctUntilChanged()
            .mapEach { user ->
                GroupPlusUserSimpleModel().setKey(user.uniqueId).setInfo(user.userInfo)
            }
            .flowOn(Dispatchers.IO)
            .onEach {
                // distinctUntilChanged skips rebuilding when the selected list has not changed.
                // Models are built on IO and set on Main, and collectIn stops collection with the
                // view lifecycle.
                viewBinding.rvGroupPlusSelect.setModels(it)
            }
            .flowOn(Dispatchers.Main)
            .collectIn(viewLifecycleOwner)
    }
}
