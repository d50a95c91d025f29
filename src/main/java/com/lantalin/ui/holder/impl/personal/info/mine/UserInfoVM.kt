package com.lantalin.ui.holder.impl.personal.info.mine

import app.kind.UserService
import app.paging.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import factory.ViewModelFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import permission.UserPermission

/** The signed-in user's side of the manage-user page. */
class UserInfoVM(koin: Koin, initialState: UserInfoState) : BaseViewModel<UserInfoState>(initialState) {
    companion object Factory : ViewModelFactory<UserInfoVM, UserInfoState>() {
        override fun create(context: ViewModelContext, koin: Koin) = UserInfoVM(koin, UserInfoState())

        override fun initialState(viewModelContext: ViewModelContext) = UserInfoState()
    }

    private val userService by koin.inject<UserService>()

    /**
     * What the signed-in user may do to others: a user who reviews reports manages users; no
     * permissions (not signed in) allow nothing.
     */
    val userPermissionFlow: Flow<UserPermission> = userService.getPermissions().map { permissions ->
        val manager = permissions?.verifyReport == true
        UserPermission(manager, manager, manager, manager, manager, manager, manager)
    }
}
