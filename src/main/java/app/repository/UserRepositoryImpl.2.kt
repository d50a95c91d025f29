package app.repository

import account.BasicUserInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import apkmapper.ShareApkMapper
import app.grade.mapper.GradeHomeMapper
import app.grade.mapper.GradeTodayMapper
import app.kind.Kind
import app.kind.UserService
import app.user.personal.PersonalUserItem
import app.avatar.AvatarInfo
import app.album.AlbumListItem
import com.lantalin.data.entity.personal.PersonalStockFilterParam
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.data.network.entity.req.ReqUserInfoUpdateParam
import com.lantalin.data.network.entity.user.ReqBindEmailParam
import com.lantalin.data.network.entity.user.ReqConfirmEmailParam
import converter.PersonalUserMapper
import grade.GradeHomeInfo
import grade.GradeTodayRecord
import im.ImManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import manage.ManageUserInfo
import mapper.SimpleUserInfoMapper
import mapper.UserDownRecordMapper
import mapper.UserInfoMapper
import mapper.UserLikeRecordMapper
import mapper.UserSockRecordMapper
import mapping.AlbumMapper
import mapping.ManageUserInfoMapper
import mapping.UserReserveRecordMapper
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam
import posts.PersonalPostsItem
import posts.PostsCommentItem
import postsmapper.PersonalPostsMapper
import postsmapper.PostsCommentMapper
import prefs.CryptoUtils
import profile.UserDownRecord
import app.user.entity.UserInfo
import profile.UserLikeRecord
import profile.UserManageParam
import profile.UserReserveRecord
import profile.UserSettings
import profile.UserSockRecord
import remote.UserApi
import user.medal.UserWithMedals
import kotlin.coroutines.CoroutineContext

/**
 * UserRepositoryImpl 类，实现了 [UserService] 和 [CoroutineScope] 接口
 */
internal class UserRepositoryImpl(
    koin: Koin
) : BaseRepository(koin), UserService, CoroutineScope {
    private val userApi: UserApi by koin.inject()
    private val localSource: ImManager by koin.inject()
    /**
     * SupervisorJob keeps one failed child from cancelling the other coroutines in this scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    init {
        // While the app is resumed, reload the own profile whenever a refresh is requested
        repositoryScope().launch {
            lifecycleOwner().repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each event runs a full own-profile load to completion before the next event is
                // taken, so refreshes never overlap.
                refreshEvent.collect { loadMineInfo().collect() }
            }
        }
    }

    /**
     * Backed by a StateFlow, so new collectors get the latest profile at once, and an equal value
     * is not re-emitted.
     */
    private val userInfoFlow: Flow<UserInfo> = userInfoState

    override fun getProfileFlow(): Flow<UserInfo> =
        userInfoFlow
    override fun getLoginState(): Flow<UserSettings> = settingsState
    override fun getCachedUserInfo(): UserInfo = userInfoState.value
    /**
     * Skips the initial null, so collectors wait until eachUserInfo has run once.
     */
    override fun getFilters(): Flow<BasicUserInfo> = simpleUserState.filterNotNull()
    override fun loadUserInfo(userId: String): Flow<UserInfo> =
        requestData(UserInfoMapper::map) {
            userApi.loadUserInfo(userId)
        }
    override fun loadMineInfo(): Flow<UserInfo> =
        requestData(UserInfoMapper::map) {
            // A null id loads the signed-in user; each result replaces the shared profile and the
            // stored credentials.
            userApi.loadUserInfo(null)
        }.onEach(::eachUserInfo)
    override fun loadManageUserInfo(userId: String, postLabel: String?): Flow<ManageUserInfo> =
        requestData(ManageUserInfoMapper(userId)::map) {
            userApi.loadManageUserInfo(userId, postLabel)
        }
    override fun loadUserDownRecord(roomId: String?, query: String?, pagingParam: PagingParam<UserDownRecord>): Flow<PagedResult<UserDownRecord>> =
        requestPaging(
            pagingParam,
            UserDownRecordMapper::map,
        ) {
            userApi.loadUserDownRecord(it, roomId, query)
        }
    override fun loadCollectAlbum(pagingParam: PagingParam<AlbumListItem>, senderUserId: String?): Flow<PagedResult<AlbumListItem>> =
        requestListPaging(
            pagingParam,
            AlbumMapper::map,
        ) {
            userApi.loadCollectAlbum(it, senderUserId)
        }
    override fun loadFollowerUserList(userId: String?, pagingParam: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>> =
        requestPaging(
            pagingParam,
            PersonalUserMapper::map
        ) {
            userApi.loadFollowerUserList(it, userId)
        }

    override fun loadFollowedUserList(userIdOrLink: String?, pagingParam: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>> =
        requestPaging(
            pagingParam,
            PersonalUserMapper::map
        ) {
            userApi.loadFollowedUserList(
                it,
                userIdOrLink,
            )
        }
    override fun loadPersonalPostsCommentList(
        pagingParam: PagingParam<PostsCommentItem>,
        before: String?
    ): Flow<PagedResult<PostsCommentItem>> =
        requestPaging(
            pagingParam,
            PostsCommentMapper::map
        ) {
            userApi.loadPersonalPostsCommentList(it, before)
        }

    override fun loadUserAlbum(userInfoId: String?, pagingParam: PagingParam<AlbumListItem>): Flow<PagedResult<AlbumListItem>> =
        requestListPaging(
            pagingParam,
            AlbumMapper::map,
        ) {
            // Unlike the other list calls, the id is passed before the paging argument.
            userApi.loadUserAlbum(userInfoId, it)
        }
    override fun resetUserInfo(userId: String, type: Kind): Flow<Unit> =
        requestAction {
            userApi.resetUserInfo(userId, type.value)
        }
    override fun setHidden(hide: Boolean): Flow<Boolean> {
        val flow = requestAction {
            userApi.updateHideStatus(hide)
        }
        // The cached profile is patched only after the request emits, so a failed request leaves
        // the hide flag untouched.
        return flow.map { hide }
            .onEach { hidden -> updateUserInfo { info -> info.copy(hide = hidden) } }
    }
    override fun loadLikeList(pagingParam: PagingParam<UserLikeRecord>, query: String?, userId: String?): Flow<PagedResult<UserLikeRecord>> =
        requestListPaging(
            pagingParam,
            UserLikeRecordMapper::map
        ) {
            userApi.loadLikeList(it, userId, query)
        }
    override fun loadPersonalPostsList(pagingParam: PagingParam<PersonalPostsItem>, type: String?, userId: String?): Flow<PagedResult<PersonalPostsItem>> =
        requestPaging(
            pagingParam,
            PersonalPostsMapper::map
        ) {
            userApi.loadPersonalPostsList(it, userId, type)
        }
    override fun loadPersonalCollectPostList(pagingParam: PagingParam<PersonalPostsItem>, type: String?, userId: String?): Flow<PagedResult<PersonalPostsItem>> =
        requestPaging(
            pagingParam,
            PersonalPostsMapper::map
        ) {
            userApi.loadPersonalCollectPostList(it, userId, type)
        }
    override fun loadGradeTodayRecord(): Flow<List<GradeTodayRecord>> =
        requestData(GradeTodayMapper::map) {
            userApi.loadGradeTodayRecord()
        }
    override fun loadReserveList(pagingParam: PagingParam<UserReserveRecord>, notifyKey: String?, query: String?): Flow<PagedResult<UserReserveRecord>> =
        requestListPaging(
            pagingParam,
            UserReserveRecordMapper::map,
        ) {
            userApi.loadReserveList(it, query, notifyKey)
        }
    override fun loadNewUserList(userId: String?, pagingParam: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>> =
        requestPaging(
            pagingParam,
            PersonalUserMapper::map
        ) {
            userApi.loadNewUserList(
                it,
                userId,
            )
        }
    override fun banUser(userId: String, curBan: Boolean): Flow<Unit> {
        // Sends the opposite of the current state, so the call toggles the ban.
        val flow = requestAction { userApi.banUser(userId, !curBan) }
        // onCompletion runs after success, failure or cancellation alike, so the local refresh
        // happens even when the ban request fails.
        return flow.onCompletion { localSource.refresh() }
    }
    override fun updateFollowStatus(userId: String, isFollowed: Boolean): Flow<String> {
        val flow = requestData(
            { userId }
        ) { userApi.updateFollowStatus(userId, if (!isFollowed) 1 else 0) }
        // Every emission triggers a profile reload, which may suspend here until the refresh
        // collector accepts the event.
        return flow.onEach { requestRefresh() }
    }
    override fun loadStockList(
        pagingParam: PagingParam<UserSockRecord>,
        gameReq: String?,
        filter: PersonalStockFilterParam,
        notifyKey: String?
    ): Flow<PagedResult<UserSockRecord>> =
        requestListPaging(
            pagingParam,
            UserSockRecordMapper::map,
        ) {
            userApi.loadStockList(
                it,
                filter.value,
                gameReq,
                // A blank keyword is sent as no keyword
                notifyKey?.let { keyword -> if (keyword.isBlank()) null else keyword }
            )
        }
    override fun updateSignature(signature: String): Flow<String> {
        val flow = requestAction {
            userApi.updateUserInfo(reqUserInfoUpdateParam = ReqUserInfoUpdateParam(ima = signature))
        }
        return flow.map { signature }
            .onEach { sign -> updateUserInfo { info -> info.copy(signature = sign) } }
    }
    override fun updateNick(nick: String): Flow<String> {
        val flow = requestAction {
            userApi.updateUserInfo(reqUserInfoUpdateParam = ReqUserInfoUpdateParam(uname = nick))
        }
        return flow.map { nick }
            .onEach { newNick -> updateUserInfo { info -> info.copy(nick = newNick) } }
    }
    override fun loadUserShareApk(): Flow<UserWithMedals?> = run {
        val flow = requestData(ShareApkMapper::map) {
            // Only logged-in users have a shared apk
            if (!CryptoUtils.isLoggedIn()) return@requestData null
            userApi.loadUserShareApk()
        }
        // The result, as emitted, is copied into the cached profile.
        flow.onEach { shareApk -> updateUserInfo { info -> info.copy(shareApk = shareApk) } }
    }
    override fun bindEmail(email: String, code: String): Flow<SimpleUserInfo> {
        val flow = requestData(SimpleUserInfoMapper::map) {
            val user = userApi.bindEmail(
                ReqBindEmailParam(
                    code,
                    email, 1))
            // No user is bound when the returned id is "0" or empty
            if (user.userId == "0" || user.userId == "") {
                return@requestData null
            }
            user
        }
        // A successful bind reloads the own profile so the cache picks up the new email.
        return flow.onEach { requestRefresh() }
    }

    /**
     * The in-memory state is updated before the credentials are persisted; StateFlow emit never
     * suspends, so both states change before the saves run.
     */
    override suspend fun eachUserInfo(userInfo: UserInfo) {
        userInfoState.emit(userInfo)
        val userId = userInfo.userId
        val account = userInfo.account
        val token = userInfo.token
        simpleUserState.emit(BasicUserInfo(userId, account, token))
        CryptoUtils.apply {
            saveUserId(userId)
            saveAccount(account)
            saveToken(token)
        }
    }
    override fun loadGradeHomeInfo(): Flow<GradeHomeInfo> =
        requestData(GradeHomeMapper::map) {
            userApi.loadGradeHomeInfo()
        }

    override fun updateAvatar(avatarInfo: AvatarInfo): Flow<String> {
        // The update runs inside onEach rather than requestAction, so its errors reach the
        // collector directly and the URL is emitted only after the call returns.
        val flow = flowOf(avatarInfo).onEach {
            userApi.updateUserInfo(reqUserInfoUpdateParam = ReqUserInfoUpdateParam(
                avatarId = avatarInfo.url,
                avatarPic = avatarInfo.type,
            )
            )
        }
        // The cached avatar is set to the URL, whatever type was sent.
        return flow.map { it.url }
            .onEach { avatar -> updateUserInfo { info -> info.copy(avatar = avatar) } }
    }

    override fun toggleSSRManager(userId: String, isManager: Boolean): Flow<Unit> {
        // Sends the negation of isManager, so the call toggles the role.
        return requestAction { userApi.toggleSSRManager(userId, !isManager)
        }
    }

    override fun confirmEmail(userId: String): Flow<Unit> {
        val flow = requestAction {
            userApi.confirmEmail(ReqConfirmEmailParam(userId))
        }
        // Reloads the own profile after confirmation so the cache reflects the new state.
        return flow.onEach { requestRefresh() }
    }

    override fun updateUserSettings(userId: String, manageParam: UserManageParam): Flow<Unit> {
        return requestAction {
            userApi.updateManageUserInfo(userId, manageParam)
        }
    }

    companion object {
        /**
         * Held in the companion, so every instance and caller shares one profile; until the first
         * load it holds a default UserInfo(), which getCachedUserInfo returns as is.
         */
        private val userInfoState = MutableStateFlow(UserInfo())
        private val simpleUserState = MutableStateFlow<BasicUserInfo?>(null)
        /**
         * No replay or buffer: a refresh requested while no collector is active, that is while not
         * resumed, is dropped, and one requested during a reload suspends until the collector
         * takes it.
         */
        private val refreshEvent = MutableSharedFlow<Unit>()
        private val settingsState = MutableStateFlow(UserSettings())

        /**
         * Exposes the writable settings state; getLoginState reads the same instance.
         */
        fun userSettingsState(): MutableStateFlow<UserSettings> = settingsState

        suspend fun requestRefresh() {
            refreshEvent.emit(Unit)
        }

        fun setUserInfo(userInfo: UserInfo) {
            userInfoState.value = userInfo
        }

        fun updateUserInfo(block: (UserInfo) -> UserInfo) {
            // Replaces the whole value; collectors see the change only if the copied UserInfo
            // differs from the current one.
            userInfoState.value = block(userInfoState.value)
        }
    }

}
