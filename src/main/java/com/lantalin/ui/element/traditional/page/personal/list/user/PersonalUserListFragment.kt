/*
 * A paging list of users for a personal page. buildModels is called by the paging base with each
 * state. It puts a title first, chosen by the type in the state's args, then one model per user,
 * then the models from addPagingModels. Tapping a user row opens that user's profile, and its
 * button asks the view model to toggle follow. The follow image comes from the item, so it only
 * changes when the view model's data does.
 */
package com.lantalin.ui.element.traditional.page.personal.list.user

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.holder.impl.personal.list.user.PersonalUserListArgs
import com.lantalin.ui.holder.impl.personal.list.user.PersonalUserListState
import com.lantalin.ui.holder.impl.personal.list.user.PersonalUserListVM
import app.user.personal.PersonalUserItem
import paging.PagingData
import personallist.PersonalUserListTopModel
import personallist.PersonalUserListUserModel
import router.PersonalRouter
import ui.apk.Formatters

/** A user's followers, follows or new users: a row opens that user's profile, its button follows or unfollows. */
class PersonalUserListFragment :
    BasePagingFragment<FragmentCommonRefreshRvBinding, PersonalUserListVM, PersonalUserListState, PersonalUserItem>() {

    override val viewModel: PersonalUserListVM by fragmentViewModel()
    /**
     * Names the same common refresh layout as the binding class below.
     */
    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: PersonalUserListState,
        pagingData: PagingData<PersonalUserItem>
    ) {
        // The when has no else, so a new list type will not compile until it gets a title here.
        val title = when (uiState.args.type) {
            PersonalUserListArgs.Type.Fans -> R.string.string_personal_user_list_fans
            PersonalUserListArgs.Type.Following -> R.string.string_personal_user_list_following
            PersonalUserListArgs.Type.New -> R.string.string_personal_user_list_new
        }
        // The title model gets the fixed value "top", while each user row uses its uniqueId.
        resultList += PersonalUserListTopModel().setTextSequence("top").setText(getString(title))
        // The rows follow the paging data's order across every page loaded so far.
        pagingData.items.forEach { item ->
            resultList += PersonalUserListUserModel()
                .setTextSequence(item.uniqueId)
                .setInfo(item)
                .setTimeText(Formatters.DurationFormatter.format(item.time))
                .setClick { _, _, _, _ -> PersonalRouter.toPersonal(item.userInfo.userId) }
                .setBtnClick { _, _, _, _ -> viewModel.toggleFollow(item) }
        }
        // Added last, so its models follow the user rows.
        resultList.addPagingModels(pagingData, viewModel)
    }
}
