/*
 * Declares the user operations: paged searches and listings, profile reads and edits, follow,
 * hide, manager, ban and delete calls, avatar, nickname and signature updates, and email login.
 * All of them return a Flow except two: saveUserInfo suspends instead, and getCachedUserInfo
 * returns a UserInfo directly. Each paged method takes a PagingParam typed to its item and emits
 * PagedResult of that same item type.
 */
package app.kind

import app.album.AlbumListItem
import app.avatar.AvatarInfo
import app.content.ContentItem
import app.content.NoteItem
import app.filter.FilterList
import app.filter.Tag
import app.group.GroupInfo
import paging.PagedResult
import paging.PagingParam
import app.permission.Permissions
import app.rank.RankInfo
import app.user.entity.LikeInfo
import app.user.entity.LoginState
import app.user.entity.ManageParam
import app.user.entity.SearchEntry
import app.user.entity.StockApkItem
import app.user.entity.TopicItem
import app.user.entity.UserInfo
import app.user.personal.PersonalUserItem
import com.lantalin.data.entity.personal.PersonalStockFilterParam
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import kotlinx.coroutines.flow.Flow

interface UserService {

    /**
     * Argument order varies across these paged methods (paging first here and in
     * searchPagedContent, last in searchPagedEntries and fetchPagedItems), so positional calls
     * must follow each signature.
     */
    fun searchPagedReplies(pagingParam: PagingParam<ContentItem>, userId: String, input: String): Flow<PagedResult<ContentItem>>

    fun searchPagedComments(pagingParam: PagingParam<ContentItem>, userId: String, input: String): Flow<PagedResult<ContentItem>>

    fun searchPagedEntries(userId: String, words: String, pagingParam: PagingParam<SearchEntry>): Flow<PagedResult<SearchEntry>>

    fun searchPagedContent(pagingParam: PagingParam<LikeInfo>, searchWords: String, uid: String): Flow<PagedResult<LikeInfo>>

    fun searchPagedTopics(pagingParam: PagingParam<TopicItem>, searchWords: String, uid: String): Flow<PagedResult<TopicItem>>

    fun fetchPagedFollowers(pagingParam: PagingParam<AlbumListItem>, userId: String): Flow<PagedResult<AlbumListItem>>

    suspend fun saveUserInfo(userInfo: UserInfo)

    fun fetchPagedItems(userId: String, pagingParam: PagingParam<AlbumListItem>): Flow<PagedResult<AlbumListItem>>
    /**
     * Here filter and searchWords are nullable, unlike the other searches, so callers may pass
     * null for either.
     */
    fun fetchPagedStocks(pagingParam: PagingParam<StockApkItem>, uid: String, filter: PersonalStockFilterParam?, searchWords: String?): Flow<PagedResult<StockApkItem>>

    fun fetchPagedComments(userId: String, pagingParam: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>>

    fun fetchPagedMarks(userId: String, pagingParam: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>>

    fun fetchPagedRecommendations(userId: String, pagingParam: PagingParam<PersonalUserItem>): Flow<PagedResult<PersonalUserItem>>

    fun fetchPagedNotes(pagingParam: PagingParam<NoteItem>, userId: String): Flow<PagedResult<NoteItem>>

    fun getUserProfile(userId: String): Flow<UserInfo>

    fun getGroupInfo(userId: String, groupId: String?): Flow<GroupInfo>

    fun getCurrentUserProfile(): Flow<UserInfo>

    fun getProfileFlow(): Flow<UserInfo>

    /**
     * Unlike the profile getters above, this returns a UserInfo directly instead of a Flow, so it
     * can be called outside a coroutine.
     */
    fun getCachedUserInfo(): UserInfo

    fun updateUserSettings(userId: String, manageParam: ManageParam): Flow<Unit>

    fun setHidden(hide: Boolean): Flow<Boolean>

    fun setManagerStatus(userId: String, isManagerNow: Boolean): Flow<Unit>

    fun setBanned(userId: String, curBan: Boolean): Flow<Unit>

    fun deleteUser(userId: String): Flow<Unit>

    fun getLoginState(): Flow<LoginState>

    fun getFilters(): Flow<FilterList>

    fun getTagList(): Flow<List<Tag>>

    /**
     * The type argument is one of Kind's three singletons, Zero, One or Two.
     */
    fun updateFollowType(userId: String, type: Kind): Flow<Unit>

    /**
     * Permissions may be emitted as null, so collectors must handle a missing value.
     */
    fun getPermissions(): Flow<Permissions?>

    fun getRankInfo(): Flow<RankInfo>

    /**
     * Takes the current followed state as a Boolean rather than a target state, and emits a
     * String.
     */
    fun setFollowed(userId: String, curFollowed: Boolean): Flow<String>

    fun uploadAvatar(avatarInfo: AvatarInfo): Flow<String>

    fun updateNickname(nick: String): Flow<String>

    fun updateSignature(signature: String): Flow<String>

    /**
     * The emitted SimpleUserInfo is nullable, so callers must handle a null result.
     */
    fun loginWithEmail(email: String, code: String): Flow<SimpleUserInfo?>
}
