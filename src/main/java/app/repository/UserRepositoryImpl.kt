/*
 * Wraps the user endpoints of userApi in Flows through the BaseRepository request helpers, maps
 * each response into app models and keeps a process-wide cache of the signed-in user. The cache
 * sits in the companion object: userInfoState holds the own profile, simpleUserState the
 * FilterList taken from it, settingsState the LoginState, and refreshEvent carries reload
 * requests. Edits to the own profile patch userInfoState through updateUserInfo once the request
 * flow emits. Follow, email login and deletion instead emit on refreshEvent, which the loop
 * started in init turns into a fresh own-profile load. saveUserInfo is the single path that fills
 * the profile, filter and chat login together and stores the ids and token in CryptoUtils.
 */
package app.repository

import api.UserService as UserApi
import app.album.AlbumListItem
import app.avatar.AvatarInfo
import app.content.ContentItem
import app.content.NoteItem
import app.filter.FilterList
import app.filter.Tag
import app.grade.mapper.GradeHomeMapper
import app.grade.mapper.GradeTodayMapper
import app.group.GroupInfo
import app.kind.Kind
import app.kind.UserService
import app.permission.Permissions
import app.rank.RankInfo
import app.share.mapper.ShareApkInfoMapper
import app.share.model.ShareApkInfo
import app.user.entity.LikeInfo
import app.user.entity.LoginState
import app.user.entity.ManageParam
import app.user.entity.SearchEntry
import app.user.entity.StockApkItem
import app.user.entity.TopicItem
import app.user.entity.UserInfo
import app.user.personal.PersonalUserItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import apkmapper.ShareApkMapper
import com.lantalin.data.entity.personal.PersonalStockFilterParam
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.data.network.entity.manage.user.ReqUserManageParam
import com.lantalin.data.network.entity.req.ReqUserInfoUpdateParam
import com.lantalin.data.network.entity.user.ReqBindEmailParam
import com.lantalin.data.network.entity.user.ReqConfirmEmailParam
import converter.PersonalUserMapper
import im.ImManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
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
import postsmapper.PersonalPostsMapper
import postsmapper.PostsCommentMapper
import prefs.CryptoUtils
import kotlin.coroutines.CoroutineContext

/**
 * UserRepositoryImpl 类，实现了 [UserService] 和 [CoroutineScope] 接口
 */
internal class UserRepositoryImpl(
    koin: Koin
) : BaseRepository(koin), UserService, CoroutineScope {
    /**
     * Resolved from Koin through a lazy delegate, so the service is looked up on first use rather
     * than at construction.
     */
    internal val userApi: UserApi by koin.inject()
    /**
     * Chat manager: saveUserInfo uses it to start and log in to chat, and setBanned uses it to
     * reload the ban list.
     */
    private val localSource: ImManager by koin.inject()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others started in this
     * scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    init {
        // While the app is resumed, reload the own profile whenever a refresh is requested
        repositoryScope().launch {
            // repeatOnLifecycle cancels the block whenever the lifecycle drops below RESUMED,
            // which also cancels a load in progress, and starts it again on the next resume.
            lifecycleOwner().repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each event runs a full own-profile load to completion before the next event is
                // taken, so refreshes never overlap; a failed load is dropped (CatchErrorAction).
                refreshEvent.collect { DelayedCollectAction(this@UserRepositoryImpl)() }
            }
        }
    }

    fun getShareApkInfoStream(anchorId: Int): Flow<ShareApkInfo> {
        // The server's invite info takes no anchor id.
        return requestData(ShareApkInfoMapper::map) { userApi.getInviteInfo() }
    }

    /**
     * Returns the same SharedFlow the init loop consumes, and a SharedFlow delivers each emission
     * to every active collector, so callers here see every refresh request.
     */
    fun userEventStream(): Flow<Unit> {
        return refreshEvent
    }

    /**
     * Because the source is a StateFlow, a new collector gets the current profile at once, and an
     * equal value set again is not re-emitted.
     */
    private val userInfoFlow: Flow<UserInfo> = userInfoState

    override fun getProfileFlow(): Flow<UserInfo> =
        userInfoFlow
    override fun getLoginState(): Flow<LoginState> = settingsState
    /**
     * A snapshot only: before the first save or setUserInfo it is the default UserInfo().
     */
    override fun getCachedUserInfo(): UserInfo = userInfoState.value
    /**
     * Skips the initial null, so collectors wait until saveUserInfo has run once.
     */
    override fun getFilters(): Flow<FilterList> = simpleUserState.filterNotNull()
    override fun getUserProfile(userId: String): Flow<UserInfo> =
        requestData(UserInfoMapper::map) {
            userApi.getUserInfo(userId)
        }
    /**
     * Passes null as the id, and each result goes through saveUserInfo, so the cache, filter, chat
     * login and stored credentials all follow this response.
     */
    override fun getCurrentUserProfile(): Flow<UserInfo> =
        requestData(UserInfoMapper::map) {
            userApi.getUserInfo(null)
        }.onEach(::saveUserInfo)
    /**
     * The mapper is built with userId so the mapped result carries the id that was asked for;
     * groupId is forwarded as given and may be null.
     */
    override fun getGroupInfo(userId: String, groupId: String?): Flow<GroupInfo> =
        requestData(ManageUserInfoMapper(userId)::map) {
            userApi.getUserSettings(userId, groupId)
        }
    /**
     * The lambda gets the page request that the paging helper builds from pagingParam and sends it
     * along with the id and keyword.
     */
    override fun searchPagedEntries(userId: String, words: String, pagingParam: PagingParam<SearchEntry>): Flow<PagedResult<SearchEntry>> =
        requestPaging(
            pagingParam,
            UserDownRecordMapper::map,
        ) {
            userApi.pageDownloadLogs(it, userId, words)
        }
    override fun fetchPagedFollowers(pagingParam: PagingParam<AlbumListItem>, userId: String): Flow<PagedResult<AlbumListItem>> =
        requestListPaging(
            pagingParam,
            AlbumMapper::map,
        ) {
            userApi.listCollectionLogs(it, userId)
        }
    override fun fetchPagedComments(userId: String, pagingParam: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>> =
        requestPaging(
            pagingParam,
            PersonalUserMapper::map
        ) {
            userApi.pageFans(it, userId)
        }

    override fun fetchPagedMarks(userId: String, pagingParam: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>> =
        requestPaging(
            pagingParam,
            PersonalUserMapper::map
        ) {
            userApi.pageFollowing(
                it,
                userId,
            )
        }
    override fun fetchPagedNotes(
        pagingParam: PagingParam<NoteItem>,
        userId: String
    ): Flow<PagedResult<NoteItem>> =
        requestPaging(
            pagingParam,
            PostsCommentMapper::map
        ) {
            userApi.pageMyComments(it, userId)
        }

    override fun fetchPagedItems(userId: String, pagingParam: PagingParam<AlbumListItem>): Flow<PagedResult<AlbumListItem>> =
        requestListPaging(
            pagingParam,
            AlbumMapper::map,
        ) {
            userApi.listUserCollections(userId, it)
        }
    /**
     * Only the raw value of the Kind goes to the server.
     */
    override fun updateFollowType(userId: String, type: Kind): Flow<Unit> =
        requestAction {
            userApi.banAvatar(userId, type.value)
        }
    override fun setHidden(hide: Boolean): Flow<Boolean> {
        val flow = requestAction {
            // the request carries the inverse flag: 1 while play records stay visible
            userApi.updateUserInfo(ReqUserInfoUpdateParam(showPlay = if (hide) 0 else 1))
        }
        // The emitted value is the requested flag, not anything read from the response; the cache
        // changes only after the request flow emits, so setHidden(true) ends with the cached hide
        // set to true.
        return flow.map { hide }
            .onEach { hidden -> updateUserInfo { info -> info.copy(hide = hidden) } }
    }
    override fun searchPagedContent(pagingParam: PagingParam<LikeInfo>, searchWords: String, uid: String): Flow<PagedResult<LikeInfo>> =
        requestListPaging(
            pagingParam,
            UserLikeRecordMapper::map
        ) {
            userApi.listLikedGames(it, uid, searchWords)
        }
    override fun searchPagedReplies(pagingParam: PagingParam<ContentItem>, userId: String, input: String): Flow<PagedResult<ContentItem>> =
        requestPaging(
            pagingParam,
            PersonalPostsMapper::map
        ) {
            userApi.pageMyPostsRecords(it, input, userId)
        }
    override fun searchPagedComments(pagingParam: PagingParam<ContentItem>, userId: String, input: String): Flow<PagedResult<ContentItem>> =
        requestPaging(
            pagingParam,
            PersonalPostsMapper::map
        ) {
            userApi.pageMyCollectedPosts(it, input, userId)
        }
    /**
     * A null list from the server is treated as empty, so it yields an empty tag list rather than
     * an error.
     */
    override fun getTagList(): Flow<List<Tag>> =
        requestData({ list -> list.orEmpty().map(GradeTodayMapper::map) }) {
            userApi.listTodayExperience()
        }
    override fun searchPagedTopics(pagingParam: PagingParam<TopicItem>, searchWords: String, uid: String): Flow<PagedResult<TopicItem>> =
        requestListPaging(
            pagingParam,
            UserReserveRecordMapper::map,
        ) {
            userApi.listSubscribes(it, uid, searchWords)
        }
    override fun fetchPagedRecommendations(userId: String, pagingParam: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>> =
        requestPaging(
            pagingParam,
            PersonalUserMapper::map
        ) {
            userApi.pageNewUsers(
                it,
                userId,
            )
        }
    override fun setBanned(userId: String, curBan: Boolean): Flow<Unit> {
        // Passes the negation of curBan, so the call toggles the ban: curBan = false bans the
        // user.
        val flow = requestAction { BanUserAction(!curBan, this, userId)() }
        // onCompletion runs on success, failure and cancellation alike, so the chat ban list is
        // reloaded in every case.
        return flow.onCompletion { localSource.refreshBanList() }
    }
    override fun setFollowed(userId: String, curFollowed: Boolean): Flow<String> {
        // The result ignores the response body and emits the userId that was passed in; 1 is sent
        // when not yet followed and 0 when followed, so the call toggles.
        val flow = requestData(
            { userId }
        ) { userApi.followUser(userId, if (!curFollowed) 1 else 0) }
        // Every emitted value queues an own-profile reload.
        return flow.onEach { requestRefresh() }
    }
    override fun fetchPagedStocks(
        pagingParam: PagingParam<StockApkItem>,
        uid: String,
        filter: PersonalStockFilterParam?,
        searchWords: String?
    ): Flow<PagedResult<StockApkItem>> =
        requestListPaging(
            pagingParam,
            UserSockRecordMapper::map,
        ) {
            // A null filter sends no filter value.
            userApi.listRecruits(
                it,
                filter?.value,
                uid,
                // A blank keyword is sent as no keyword
                searchWords?.let { keyword -> if (keyword.isBlank()) null else keyword }
            )
        }
    override fun updateSignature(signature: String): Flow<String> {
        val flow = requestAction {
            userApi.updateUserInfo(ReqUserInfoUpdateParam(ima = signature))
        }
        // Same pattern as setHidden: the new signature is emitted and written into the cache only
        // after the update call emits.
        return flow.map { signature }
            .onEach { sign -> updateUserInfo { info -> info.copy(signature = sign) } }
    }
    override fun updateNickname(nick: String): Flow<String> {
        val flow = requestAction {
            userApi.updateUserInfo(ReqUserInfoUpdateParam(uname = nick))
        }
        return flow.map { nick }
            .onEach { newNick -> updateUserInfo { info -> info.copy(nick = newNick) } }
    }
    /**
     * run is used only so the flow can be built in a local and then returned with the cache update
     * attached.
     */
    override fun getPermissions(): Flow<Permissions?> = run {
        val flow = requestData(ShareApkMapper::map) {
            // Only logged-in users have a shared apk
            if (!CryptoUtils.isLoggedIn()) return@requestData null
            userApi.getPermission()
        }
        // Writes each emitted value, which may be null, into the cached profile's shareApk.
        flow.onEach { shareApk -> updateUserInfo { info -> info.copy(shareApk = shareApk) } }
    }
    override fun loginWithEmail(email: String, code: String): Flow<SimpleUserInfo?> {
        // The request lambda returns null, not the user, when the bind produced no user id.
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
        // The reload is requested for every value the flow emits.
        return flow.onEach { requestRefresh() }
    }

    override suspend fun saveUserInfo(userInfo: UserInfo) {
        // The profile is published before the filter, so profile observers see the new user no
        // later than filter observers; the first call also makes simpleUserState non-null and
        // releases getFilters collectors.
        userInfoState.emit(userInfo)
        val userId = userInfo.userId
        val account = userInfo.account
        val token = userInfo.token
        simpleUserState.emit(FilterList(userId, account, token))
        // Chat connects for the signed-in user (BOOT-IM); both calls do nothing when done before.
        if (userId != null && localSource.initIm()) localSource.login(userId, userInfo.nick.orEmpty(), userInfo.avatarUrl.orEmpty())
        // The id, account and token are stored last, exactly as given, including null values.
        CryptoUtils.apply {
            saveUserId(userId)
            saveAccount(account)
            saveToken(token)
        }
    }
    override fun getRankInfo(): Flow<RankInfo> =
        requestData(GradeHomeMapper::map) {
            userApi.getLevelInfo()!!
        }

    override fun uploadAvatar(avatarInfo: AvatarInfo): Flow<String> {
        // No request helper wraps this call: the update runs inside onEach when the flow is
        // collected, and anything it throws reaches the collector.
        val flow = flowOf(avatarInfo).onEach {
            userApi.updateUserInfo(ReqUserInfoUpdateParam(
                avatarId = avatarInfo.url,
                avatarPic = avatarInfo.type,
            )
            )
        }
        // The cached avatar (and the avatarUrl the header shows) is set to the URL, whatever type
        // was sent; then the own profile is reloaded from the server.
        return flow.map { it.url }
            .onEach { avatar -> updateUserInfo { info -> info.copy(avatar = avatar, avatarUrl = avatar) } }
            .onEach { UpdateAvatarAction()(it) }
    }

    override fun setManagerStatus(userId: String, isManagerNow: Boolean): Flow<Unit> {
        // Sends the negation of isManagerNow, so the call toggles the role.
        return requestAction { userApi.setUserRole(userId, !isManagerNow)
        }
    }

    /**
     * After the unionAccount call emits, a profile reload is requested, so the cache is rebuilt
     * from the server's answer.
     */
    override fun deleteUser(userId: String): Flow<Unit> {
        val flow = requestAction {
            userApi.unionAccount(ReqConfirmEmailParam(userId))
        }
        return flow.onEach { requestRefresh() }
    }

    /**
     * The target id and ManageParam travel together in one ReqUserManageParam.
     */
    override fun updateUserSettings(userId: String, manageParam: ManageParam): Flow<Unit> {
        return requestAction {
            userApi.banUser(ReqUserManageParam(userId, manageParam))
        }
    }

    /**
     * As companion members these are shared by every instance and by callers that use the static
     * helpers, and they last for the whole process.
     */
    companion object {
        /**
         * Starts as a default UserInfo() until saveUserInfo or setUserInfo replaces it.
         */
        private val userInfoState = MutableStateFlow(UserInfo())
        internal val simpleUserState = MutableStateFlow<FilterList?>(null)
        /**
         * No replay: a refresh requested while no collector is active, that is while not resumed,
         * is dropped; one requested during a reload waits in the buffer and never suspends the
         * caller (a save that requests it completes).
         */
        internal val refreshEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        private val settingsState = MutableStateFlow(LoginState())

        /**
         * Returns the mutable flow itself, so callers can write the login state directly;
         * getLoginState exposes the same object read-only.
         */
        fun userSettingsState(): MutableStateFlow<LoginState> = settingsState

        suspend fun requestRefresh() {
            refreshEvent.emit(Unit)
        }

        /**
         * Another entry point that does exactly what requestRefresh does.
         */
        suspend fun refreshUserInfo() {
            requestRefresh()
        }

        fun setUserInfo(userInfo: UserInfo) {
            // Replaces only the cached profile; unlike saveUserInfo it leaves the filter, chat
            // login and stored credentials untouched.
            userInfoState.value = userInfo
        }

        fun updateUserInfo(block: (UserInfo) -> UserInfo) {
            // Reads the current value, applies block and writes back the result; the callers above
            // each use copy to change one or two fields, so nothing else in the profile is
            // altered.
            userInfoState.value = block(userInfoState.value)
        }
    }

}
