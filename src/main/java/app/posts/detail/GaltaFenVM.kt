/*
 * Drives a post detail screen. It loads a PostsDetail into GaltaFenState through the base class's
 * fetchData and reduceState pair, then patches single fields of the loaded value as service flows
 * report the collected, followed and liked flags. Hide, top and delete actions go through
 * loadData, which gets the state property holding that request's Async, a setter for it, optional
 * successMapper and failMapper, and the call to run. Collected and followed flags are re-read on
 * each login change. collectedFlow reports whether the current profile's userId matches the loaded
 * post's author.
 */
package app.posts.detail

import app.async.updateData
import im.ImManager
import app.kind.UserService
import app.model.PostsDetail
import app.paging.BaseDataViewModel
import app.posts.PostsService
import app.square.SquareService
import app.top.TopType
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.ViewModelContext
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import com.lantalin.data.entity.posts.detail.GaltaFenGroupInfo
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import kotlin.reflect.KProperty1

/**
 * postsId keys every service call in this class, while isVerify only reaches getGaltaFen.
 */
class GaltaFenVM(koin: Koin, private val postsId: String, private val isVerify: Boolean) :
    BaseDataViewModel<GaltaFenState, PostsDetail>(GaltaFenState()) {

    private val postsService: PostsService by koin.inject()
    private val topicService: UserService by koin.inject()
    private val squareService: SquareService by koin.inject()
    private val sessionSelector: ImManager by koin.inject()

    /**
     * Without this JvmName the property getter would compile to getCollectedFlow() and clash with
     * the public function of the same JVM signature further down.
     */
    @get:JvmName("collectedFlowLazy")
    private val collectedFlow: Flow<Boolean> by lazy {
        val userIdFlow = topicService.getProfileFlow()
            .map { it.userId }
            .distinctUntilChanged()
        // Emits true only when a userId exists and equals the post's userId. The null check
        // matters: with no user (null) and no loaded post (null), plain equality would report
        // true. Example: userId "u1" with author "u1" gives true, and "u1" before the post loads
        // gives false.
        combine(userIdFlow, stateFlow.map { it.galtaFen()?.userId }) { userId, authorId ->
            userId != null && userId == authorId
        }.distinctUntilChanged()
    }

    init {
        // Reload the per-user posts state whenever the login state changes
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged lets the first login value through, then only real changes. So
            // both refreshes run once at start and again on each login or logout.
            topicService.getLoginState()
                .map { it.isLogin }
                .distinctUntilChanged()
                .onEach {
                    // Each refresh launches its own coroutine, so these two calls don't wait for
                    // each other.
                    refreshCollected()
                    refreshFollowed()
                }
                .launchIn(this)
        }
    }

    protected override val dataProperty: KProperty1<GaltaFenState, Async<PostsDetail>>
        get() = GaltaFenState::galtaFen

    /**
     * The base class stores this call's result in galtaFen via dataProperty and reduceState.
     */
    protected override fun fetchData(state: GaltaFenState) = postsService.getGaltaFen(postsId, isVerify)

    protected override fun GaltaFenState.reduceState(state: Async<PostsDetail>): GaltaFenState {
        // Replaces the whole Async. Any flag patched by the with* helpers is overwritten by the
        // next fetch.
        return copy(galtaFen = state)
    }

    fun refreshCollected() {
        viewModelScope.launch(Dispatchers.IO) {
            postsService.isCollected(postsId).collect { hasCollected ->
                setState { withCollected(hasCollected) }
            }
        }
    }

    fun refreshFollowed() {
        viewModelScope.launch(Dispatchers.IO) {
            postsService.isFollowed(postsId).collect { hasFollowed ->
                setState { withFollowed(hasFollowed) }
            }
        }
    }

    fun toggleHideCurPosts(p: Boolean) {
        // p is treated as the current hidden flag. Example: p = false calls
        // getCurPostsHidden(postsId, false). Success marks the post hidden (true), and failure
        // writes false back.
        loadData(GaltaFenState::hideRequest, { copy(hideRequest = it) }, successMapper = {
            withHidden(!p)
        }, failMapper = {
            withHidden(p)
        }) { postsService.getCurPostsHidden(postsId, p) }
    }

    fun toggleLike() {
        viewModelScope.launch(Dispatchers.IO) {
            postsService.toggleLike(postsId).collect { hasLiked ->
                setState { withLiked(hasLiked) }
            }
        }
    }

    //******************************************************************************************************************************************************
    //*   修改UI状态
    //******************************************************************************************************************************************************

    private fun GaltaFenState.withCollected(hasCollected: Boolean) =
        copy(galtaFen = galtaFen.updateData { it.copy(isCollected = hasCollected) })

    /**
     * Every helper here edits only the PostsDetail inside galtaFen through updateData, leaving the
     * request fields alone.
     */
    private fun GaltaFenState.withFollowed(hasFollowed: Boolean) =
        copy(galtaFen = galtaFen.updateData { it.copy(isFollowed = hasFollowed) })

    private fun GaltaFenState.withLiked(hasLiked: Boolean) =
        copy(galtaFen = galtaFen.updateData { it.copy(isLiked = hasLiked) })

    private fun GaltaFenState.withHidden(hide: Boolean) =
        copy(galtaFen = galtaFen.updateData { it.copy(isHidden = hide) })

    private fun GaltaFenState.withTopApk(top: Boolean) =
        copy(galtaFen = galtaFen.updateData { it.copy(isTopApk = top) })

    private fun GaltaFenState.withTop(top: Boolean) =
        copy(galtaFen = galtaFen.updateData { it.copy(isTop = top) })

    private fun GaltaFenState.withTopType(topType: TopType) =
        copy(galtaFen = galtaFen.updateData { it.copy(topType = topType) })

    private fun GaltaFenState.withTopic(top: Boolean, topicId: String) =
        copy(galtaFen = galtaFen.updateData { it.copy(topicId = topicId, isTopicTop = top) })

    /**
     * Clears the three top flags but keeps topType as it was.
     */
    private fun GaltaFenState.clearTops() =
        copy(galtaFen = galtaFen.updateData { it.copy(isTop = false, isTopApk = false, isTopicTop = false) })

    fun toggleTopPosts2ApkCommunity(p: Boolean) {
        loadData(GaltaFenState::topApkCommunityRequest, { copy(topApkCommunityRequest = it) }, successMapper = {
            withTopApk(!p)
        }, failMapper = {
            withTopApk(p)
        }) {
            // Only Normal and Verify can supply a package name. For None, for a post not yet
            // loaded, or for a null apk, the block yields null and no service call is made.
            when (val apkInfo = galtaFen()?.apkInfo) {
                is PostsDetail.ApkInfo.Normal -> apkInfo.apk?.apkPkName
                PostsDetail.ApkInfo.None -> null
                is PostsDetail.ApkInfo.Verify -> apkInfo.apk?.apkPkName
                null -> null
            }?.let { apkPkName ->
                squareService.toggleTopPosts2ApkCommunity(postsId, p, apkPkName)
            }
        }
    }

    /**
     * Same package lookup as the community variant, but it flips isTop instead of isTopApk.
     */
    fun toggleTopPosts2ApkDetail(p: Boolean) {
        loadData(GaltaFenState::topApkDetailRequest, { copy(topApkDetailRequest = it) }, successMapper = {
            withTop(!p)
        }, failMapper = {
            withTop(p)
        }) {
            when (val apkInfo = galtaFen()?.apkInfo) {
                is PostsDetail.ApkInfo.Normal -> apkInfo.apk?.apkPkName
                PostsDetail.ApkInfo.None -> null
                is PostsDetail.ApkInfo.Verify -> apkInfo.apk?.apkPkName
                null -> null
            }?.let { apkPkName ->
                squareService.toggleTopPosts2ApkDetail(postsId, p, apkPkName)
            }
        }
    }

    fun toggleTopPosts2Square(topType: TopType) {
        // No failMapper is passed, so topType changes only through the success mapper.
        loadData(GaltaFenState::topSquareRequest, { copy(topSquareRequest = it) }, successMapper = {
            withTopType(topType)
        }) {
            squareService.toggleTopPosts2Square(postsId, topType)
        }
    }

    fun toggleTopPosts2Topic(p: Boolean, topicId: String) {
        // topicId is written together with the flag on both success and failure.
        loadData(GaltaFenState::topTopicRequest, { copy(topTopicRequest = it) }, successMapper = {
            withTopic(!p, topicId)
        }, failMapper = {
            withTopic(p, topicId)
        }) {
            squareService.toggleTopPosts2Topic(postsId, p, topicId)
        }
    }

    /**
     * Changes local state only, with no service call.
     */
    fun clearTopsState() {
        setState { clearTops() }
    }

    /**
     * Shares deleteRequest with deleteCurPosts, so the state alone can't tell which delete ran.
     */
    fun deleteAllPosts() {
        loadData(GaltaFenState::deleteRequest, { copy(deleteRequest = it) }) { postsService.deleteAllPosts(postsId) }
    }

    fun deleteCurPosts() {
        loadData(GaltaFenState::deleteRequest, { copy(deleteRequest = it) }) { postsService.deleteCurPosts(postsId) }
    }

    /**
     * Returns null without a lookup when the group info has no group.
     */
    suspend fun selectSession(groupInfo: GaltaFenGroupInfo): Session? = groupInfo.takeIf {
        it.hasGroup
    }?.let {
        sessionSelector.findSession(
            SessionSelectorGroup(
                it.groupType,
                it.groupId
            )
        )
    }

    /**
     * Hands back the same lazily built flow on every call.
     */
    fun getCollectedFlow() = collectedFlow

    companion object : KoinViewModelFactory<GaltaFenVM, GaltaFenState>() {
        /**
         * The args type picks isVerify as well as supplying the post id.
         */
        override fun create(context: ViewModelContext, koin: Koin): GaltaFenVM {
            val args = context.args<GaltaFenArgs>()
            // isVerify is true only for Verify args. It is passed on to getGaltaFen.
            return GaltaFenVM(koin, args.id, args is GaltaFenArgs.Verify)
        }
    }

}
