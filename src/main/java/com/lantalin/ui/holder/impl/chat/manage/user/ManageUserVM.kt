/*
 * Backs a screen for managing another user, either from a direct chat or inside a group, chosen by
 * which ManageUserArgs variant it gets. Most actions go through loadData, which records a
 * request's progress in one Async field of ManageUserState. Some actions reload fetchInfoAsync on
 * success, and that reload restarts the profile fetch in userSettingInfoFlow. The toggles read the
 * loaded info from the current state and send its flags, so their action yields no request while
 * fetchInfoAsync() gives null. For direct chats only, init watches the private session's mute and
 * pin flags and copies them into isQuiet and isTop, which the quiet and top toggles then negate.
 */
package com.lantalin.ui.holder.impl.chat.manage.user

import app.kind.Kind
import app.kind.UserService
import async.updateData
import app.paging.BaseViewModel
import com.airbnb.mvrx.ViewModelContext
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import factory.ViewModelFactory
import im.model.GroupService
import im.ImManager
import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import post.PostService
import app.user.entity.ManageParam as UserSettingsUpdate
import state.ManageUserState
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import com.airbnb.mvrx.Success
import app.group.GroupInfo
import setting.UserSettingInfo

class ManageUserVM(
    koin: Koin,
    initialState: ManageUserState,
    private val args: ManageUserArgs,
) : BaseViewModel<ManageUserState>(initialState) {
    companion object Factory : ViewModelFactory<ManageUserVM, ManageUserState>() {
        /**
         * The cast assumes the screen was opened with ManageUserArgs; any other args type throws
         * ClassCastException here.
         */
        override fun create(context: ViewModelContext, koin: Koin) =
            ManageUserVM(koin, initialState(context), context.args as ManageUserArgs)

        /**
         * isGroup is fixed once from the args variant, before any data loads.
         */
        override fun initialState(viewModelContext: ViewModelContext) = ManageUserState(
            isGroup = viewModelContext.args is ManageUserArgs.Group,
        )
    }

    /**
     * The services are resolved lazily from the passed Koin instance on first use.
     */
    private val userManager by koin.inject<UserService>()
    private val sessionService by koin.inject<ImManager>()
    private val chatService by koin.inject<GroupService>()
    private val postService by koin.inject<PostService>()

    /**
     * The user's profile, loaded anew with each load of [ManageUserState.fetchInfoAsync] so a
     * reset shows, with what that load found; the settings answer carries no app version, so
     * none shows.
     */
    val userSettingInfoFlow: Flow<UserSettingInfo> = stateFlow.map { it.fetchInfoAsync }
        .distinctUntilChanged()
        .filterIsInstance<Success<GroupInfo>>()
        .flatMapLatest { loaded ->
            val info = loaded()
            // The avatar prefers avatarUrl and falls back to avatar, and a missing nick becomes an
            // empty string.
            userManager.getUserProfile(args.userId).map { user ->
            UserSettingInfo(
                userInfo = SimpleUserInfo(args.userId, user.avatarUrl ?: user.avatar, user.nick.orEmpty()),
                isInBanList = info.isInBanList,
                canManageGroup = info.canToggleManager,
                isGroupManager = info.isGroupManager,
                isBanChat = info.isBanChat,
                isBanPosts = info.isBanPosts,
                isBanDownload = info.isBanDownload,
                isBanUpload = info.isBanUpload,
                appVersion = null,
                isSsrManager = info.isSSRManager,
                canCullGroup = info.canToggleManager,
            )
            }
        }

    init {
        // Both collectors are launched into this coroutine's scope, so they run as children of
        // viewModelScope and stop when it is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            // Only a direct user chat has a private session whose flags can be observed.
            if (args !is ManageUserArgs.User) {
                return@launch
            }

            // With no private session, nothing is observed, and isQuiet and isTop keep their
            // initial values.
            val session = fetchSession()?.sessionId ?: return@launch
            // distinctUntilChanged drops repeated emissions, so setState runs only when the flag
            // actually changes.
            chatService.isSessionMuted(session)
                .distinctUntilChanged()
                .onEach { value -> setState { copy(isQuiet = value) } }
                .launchIn(this)
            chatService.isSessionTop(session)
                .distinctUntilChanged()
                .onEach { value -> setState { copy(isTop = value) } }
                .launchIn(this)
        }
    }

    /**
     * Looks up the private session with the user from args; a group screen has none, so it returns
     * null without querying.
     */
    private suspend fun fetchSession(): Session? {
        if (args !is ManageUserArgs.User) {
            return null
        }

        return sessionService.findSession(
            SessionSelectorPrivate(args.userId)
        )
    }

    /**
     * loadData for calls that read the state as a parameter ([action]); [rollbackValueComputer]
     * runs once when the flow fails, before the failure reaches [retainValue].
     */
    private fun <T> loadData(
        retainValue: KProperty1<ManageUserState, Async<T>>,
        asyncMapper: ManageUserState.(Async<T>) -> ManageUserState,
        action: suspend (ManageUserState) -> Flow<T>?,
        onSuccess: suspend T.() -> Unit = {},
        rollbackValueComputer: () -> Unit = {},
    ) = loadData(retainValue, asyncMapper, onSuccess = onSuccess) {
        // The failure is rethrown after the rollback, so the base loadData still receives the
        // error and can record it.
        action(this)?.catch { rollbackValueComputer(); throw it }
    }

    /**
     * Sends the given Kind as the follow type. On success, loadData() refetches fetchInfoAsync,
     * which also restarts the profile fetch in userSettingInfoFlow.
     */
    private fun resetUserInfo(kind: Kind) {
        loadData(
            ManageUserState::resetInfoAsync,
            { copy(resetInfoAsync = it) },
            action = { userManager.updateFollowType(args.userId, kind) },
            onSuccess = { loadData() },
        )
    }

    fun resetUserInfoAll() = resetUserInfo(Kind.Zero)

    fun resetUserInfoPartial() = resetUserInfo(Kind.One)

    fun resetUserInfoSelf() = resetUserInfo(Kind.Two)

    /**
     * All four ban calls write to postBanAsync, so the state shows only the latest ban request.
     * None of them reloads fetchInfoAsync, so the ban flags in userSettingInfoFlow stay as last
     * loaded until the next loadData().
     */
    fun banChat(value: Int) {
        loadData(
            ManageUserState::postBanAsync,
            { copy(postBanAsync = it) },
            action = { userManager.updateUserSettings(args.userId, UserSettingsUpdate(chatBan = value)) },
        )
    }

    fun banDownload(value: Int) {
        loadData(
            ManageUserState::postBanAsync,
            { copy(postBanAsync = it) },
            action = { userManager.updateUserSettings(args.userId, UserSettingsUpdate(downloadBan = value)) },
        )
    }

    fun banPosts(value: Int) {
        loadData(
            ManageUserState::postBanAsync,
            { copy(postBanAsync = it) },
            action = { userManager.updateUserSettings(args.userId, UserSettingsUpdate(postsBan = value)) },
        )
    }

    fun banUpload(value: Int) {
        loadData(
            ManageUserState::postBanAsync,
            { copy(postBanAsync = it) },
            action = { userManager.updateUserSettings(args.userId, UserSettingsUpdate(uploadBan = value)) },
        )
    }

    /**
     * Culling needs a group id, so on a direct chat screen the call returns without a request or a
     * state change.
     */
    fun cullUser() {
        if (args !is ManageUserArgs.Group) {
            return
        }

        loadData(
            ManageUserState::cullUserAsync,
            { copy(cullUserAsync = it) },
            action = { chatService.cullGroupUser(args.groupId, args.userId) },
        )
    }

    /**
     * The given ids are passed on unchanged with the user id, and the result lands in
     * deletePostsAsync without reloading info.
     */
    fun deletePosts(param: List<Int>) {
        loadData(
            ManageUserState::deletePostsAsync,
            { copy(deletePostsAsync = it) },
            action = { postService.deletePosts(args.userId, param) },
        )
    }

    /**
     * Loads the user's info scoped to the group on a group screen, or with a null group id for a
     * direct chat. Its result feeds the toggles below and userSettingInfoFlow.
     */
    fun loadData() {
        loadData(
            ManageUserState::fetchInfoAsync,
            { copy(fetchInfoAsync = it) },
            action = {
                val groupId = when (args) {
                    is ManageUserArgs.User -> null
                    is ManageUserArgs.Group -> args.groupId
                }
                userManager.getGroupInfo(args.userId, groupId)
            },
        )
    }

    // Undoes the local ban-list flag when the toggle request fails.
    fun rollbackInBanList() = setState {
        // Only the data inside fetchInfoAsync changes, through updateData, so calling this twice
        // restores the original flag.
        copy(
            fetchInfoAsync = fetchInfoAsync.updateData {
                copy(isInBanList = !isInBanList)
            }
        )
    }

    /**
     * Only a group screen can change manager rights. If no info is loaded or canToggleManager is
     * false, the action returns no flow.
     */
    fun toggleGroupManager() {
        if (args !is ManageUserArgs.Group) {
            return
        }

        loadData(
            ManageUserState::toggleGroupManagerAsync,
            { copy(toggleGroupManagerAsync = it) },
            action = { uiState ->
                uiState.fetchInfoAsync()
                    ?.takeIf { it.canToggleManager }
                    ?.let {
                        // Sends the currently loaded isGroupManager; the reload on success then
                        // brings in whatever the server reports.
                        chatService.setGroupManager(args.groupId, args.userId, it.isGroupManager)
                    }
            },
            onSuccess = { loadData() },
        )
    }

    fun toggleInBanList() {
        loadData(
            ManageUserState::changeBanListAsync,
            { copy(changeBanListAsync = it) },
            action = { uiState ->
                uiState.fetchInfoAsync()
                    ?.let {
                        // Flips the local flag first, then sends the loaded isInBanList value.
                        // If the request fails, rollbackInBanList flips that local flag back.
                        rollbackInBanList()
                        // Example: with isInBanList loaded as false, the local flag becomes true
                        // while setBanned receives false; if the flow fails, the rollback flips
                        // the flag back to false.
                        userManager.setBanned(args.userId, it.isInBanList)
                    }
            },
            rollbackValueComputer = ::rollbackInBanList,
        )
    }

    /**
     * Only direct chats have a private session to mute. The new value reaches isQuiet only through
     * the session observer started in init, not through setState here.
     */
    fun toggleQuietChat() {
        if (args !is ManageUserArgs.User) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val session = fetchSession()?.sessionId ?: return@launch
            // awaitState reads the latest state, so the request sends the opposite of the isQuiet
            // value the observer last stored.
            val uiState = awaitState()

            chatService.setSessionQuiet(session, !uiState.isQuiet)
        }
    }

    /**
     * Sends the loaded isSSRManager flag; unlike toggleGroupManager, it checks no permission flag
     * and does not reload info on success.
     */
    fun toggleSSRManager() {
        loadData(
            ManageUserState::toggleSSRManagerAsync,
            { copy(toggleSSRManagerAsync = it) },
            action = { uiState ->
                uiState.fetchInfoAsync()?.let {
                    userManager.setManagerStatus(args.userId, it.isSSRManager)
                }
            },
        )
    }

    /**
     * There is no args check here, but fetchSession returns null on a group screen, so the
     * coroutine ends before any request.
     */
    fun toggleTopChat() {
        viewModelScope.launch(Dispatchers.IO) {
            val session = fetchSession()?.sessionId ?: return@launch
            val uiState = awaitState()

            // Example: with isTop false in state, setSessionTop receives true, and isTop changes
            // only once the init observer sees the session update.
            chatService.setSessionTop(session, !uiState.isTop)
        }
    }
}
