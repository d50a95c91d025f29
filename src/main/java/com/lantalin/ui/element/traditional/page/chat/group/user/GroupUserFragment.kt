/*
 * Shows a group's members as a paged list headed by a count row. invalidate rebuilds every row
 * from GroupUserVM's pageData: the count, then one row per loaded member, then the paging models.
 * Each member row opens the profile through UserInfoRouter, and its follow button calls
 * changeFollow. Pull to refresh calls reload.
 */
package com.lantalin.ui.element.traditional.page.chat.group.user

import android.os.Bundle
import android.view.View
import app.model.group.GroupUserCountModel
import app.model.group.GroupUserModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.holder.impl.chat.group.user.GroupUserVM
import router.UserInfoRouter

/**
 * A group's members (args GroupUserArgs): the member count, then each member with a follow
 * button; a row opens the member's profile.
 */
class GroupUserFragment : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    private val viewModel: GroupUserVM by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state ->
            val models = mutableListOf<EpoxyModel<*>>()
            // Shows pageData.total, not the number of rows loaded so far. For example, a total of
            // 120 with 20 members loaded still shows 120.
            models += GroupUserCountModel().setKey("count").setInfo(state.pageData.total.toString())
            state.pageData.items.forEach { user ->
                models += GroupUserModel()
                    .setKey(user.uniqueId)
                    .setInfo(user.userInfo)
                    .setHasFollowed(user.isFollowed)
                    .setClick { _, _, _, _ -> UserInfoRouter.navigate(user.userInfo.userId) }
                    .setBtnClick { _, _, _, _ -> viewModel.changeFollow(user) }
            }
            models.addPagingModels(state.pageData, viewModel)
            viewBinding.rvCommon.setModels(models)
        }
    }

    /**
     * Unlike GroupUserPlusList, this method starts no load itself. Pull to refresh calls reload
     * and hides the spinner at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout)?.setOnRefreshListener {
            viewModel.reload()
            view.isRefreshing = false
        }
    }
}
