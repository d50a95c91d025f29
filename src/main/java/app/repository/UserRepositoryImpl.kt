package app.repository

import api.UserService
import app.album.AlbumListItem
import app.grade.mapper.GradeHomeMapper
import app.grade.mapper.GradeTodayMapper
import app.grade.model.GradeHomeInfo
import app.grade.model.GradeToday
import app.mapper.AlbumItemMapper
import app.mapper.UserReserveRecordMapper
import app.share.mapper.ShareApkInfoMapper
import app.share.model.ShareApkInfo
import app.square.mapper.SquarePostsMapper
import app.square.model.SquarePersonalPosts
import app.user.mapper.PersonalUserMapper
import app.user.mapper.UserDloadRecordMapper
import app.user.mapper.UserInfoMapper
import app.user.mapper.UserSockRecordMapper
import app.user.entity.StockApkItem
import app.user.model.UserDloadRecord
import app.user.entity.UserInfo
import app.user.model.UserReserveRecord
import app.user.personal.PersonalUserItem
import com.lantalin.data.network.entity.req.ReqUserInfoUpdateParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class UserRepositoryImpl(
    private val userApi: UserService
) {

    fun getShareApkInfoStream(anchorId: Int): Flow<ShareApkInfo> {
        return producerFlow2 { userApi.getShareApkInfo(anchorId) }
            .converted(ShareApkInfoMapper::convert)
    }

    fun flowOfCachedUserInfo(): StateFlow<UserInfo?> {
        return cachedUserInfo
    }

    /**
     * The cache is written only while this flow is collected.
     */
    fun getUserInfo(): Flow<UserInfo> {
        return producerFlow2 { userApi.getUserInfo() }
            .converted(UserInfoMapper::convert)
            .onEach { cachedUserInfo.value = it }
    }

    fun personalUserStream(userId: Int): Flow<PersonalUserItem> {
        return producerFlow2 { userApi.getPersonalUser(userId) }
            .converted(PersonalUserMapper::convert)
    }

    fun personalPostStream(userId: Int): Flow<SquarePersonalPosts> {
        return producerFlow2 { userApi.getPersonalPosts(userId) }
            .converted(SquarePostsMapper::convert)
    }

    fun userEventStream(): Flow<Unit> {
        return refreshSignal
    }

    /**
     * The refresh signal goes out only after the request emits. Any reload is up to the collectors
     * of userEventStream.
     */
    fun confirmEmail(email: String): Flow<Unit> {
        return producerFlow2 { userApi.confirmEmail(email) }
            .onEach { refreshUserInfo() }
    }

    /**
     * Emits the value that was sent, not one read back from the server.
     */
    fun updateSignature(newVal: String): Flow<String> {
        return producerFlow2 { userApi.updateUserInfo(ReqUserInfoUpdateParam(signature = newVal)) }
            .map { newVal }
            .onEach { refreshUserInfo() }
    }

    fun updateNick(newVal: String): Flow<String> {
        return producerFlow2 { userApi.updateUserInfo(ReqUserInfoUpdateParam(nick = newVal)) }
            .map { newVal }
            .onEach { refreshUserInfo() }
    }

    /**
     * On success the cached UserInfo is patched in place rather than sending a refresh signal.
     */
    fun updateHidePlay(hidePlay: Boolean): Flow<Boolean> {
        return producerFlow2 {
            // the request carries the inverse flag: 1 while play records stay visible
            userApi.updateUserInfo(ReqUserInfoUpdateParam(showPlay = if (hidePlay) 0 else 1))
        }
            .map { hidePlay }
            .onEach { updateUserInfo { copy(hidePlay = hidePlay) } }
    }

    fun listUserRecord(): Flow<List<UserReserveRecord>> {
        return producerFlow2 { userApi.getReserveRecords() }
            .convertedList(UserReserveRecordMapper::from)
    }

    fun listUserDownloadRecord(): Flow<List<UserDloadRecord>> {
        return producerFlow2 { userApi.getDownloadRecords() }
            .convertedList(UserDloadRecordMapper::convert)
    }

    fun listUserStock(): Flow<List<StockApkItem>> {
        return producerFlow2 { userApi.getSockRecords() }
            .convertedList(UserSockRecordMapper::convert)
    }

    fun gradeHomeInfo(): Flow<GradeHomeInfo> {
        return producerFlow2 { userApi.getGradeHomeInfo() }
            .converted(GradeHomeMapper::convert)
    }

    fun gradeTodayInfo(customerAnchorId: Int): Flow<List<GradeToday>> {
        return producerFlow2 { userApi.getGradeTodayRecords(customerAnchorId) }
            .converted(GradeTodayMapper::convert)
    }

    fun albumsStream(userId: Int): Flow<List<AlbumListItem>> {
        return producerFlow2 { userApi.getAlbums(userId) }
            .convertedList(AlbumItemMapper::convert)
    }

    companion object {
        /**
         * Held in the companion, so every instance shares this cache. It stays null until a
         * getUserInfo flow emits.
         */
        private val cachedUserInfo = MutableStateFlow<UserInfo?>(null)
        /**
         * There is no replay, so only collectors subscribed at emit time see a signal. With no
         * subscribers the signal is dropped. The one-slot buffer lets emit return without waiting
         * on a collector, and emit suspends only when that slot is already full.
         */
        private val refreshSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        suspend fun refreshUserInfo() {
            refreshSignal.emit(Unit)
        }

        /**
         * This is a no-op while the cache is still null, since it?.block() stays null. update may
         * call block more than once under contention, so it must not have side effects.
         */
        fun updateUserInfo(block: UserInfo.() -> UserInfo) {
            cachedUserInfo.update { it?.block() }
        }
    }
}
