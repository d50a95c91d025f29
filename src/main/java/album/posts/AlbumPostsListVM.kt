/*
 * Runs the post list for one album: pages of posts come from the posts repository by album id and
 * are kept in the state's paging data. New posts are checked, their images uploaded in parallel on
 * the IO dispatcher, and only then sent. Upload jobs are cached per Uri so a retry reuses finished
 * uploads. Like toggles and added posts edit the loaded list in place. One-off outcomes go to the
 * UI through a shared event flow.
 */
package album.posts

import android.net.Uri
import app.paging.BasePagingVM
import com.lantalin.ui.holder.impl.posts.list.album.AlbumPostsListArgs
import factory.KoinVMFactory
import com.airbnb.mvrx.ViewModelContext
import image.ImageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import media.ContactBox
import model.AlbumPostsListInfo
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam
import paging.PagingData
import posts.PostsRepository
import app.text.ContentChecker
import uploaded.UploadedImage

class AlbumPostsListVM(
    private val args: AlbumPostsListArgs,
    koin: Koin
) : BasePagingVM<AlbumPostsListState, AlbumPostsListInfo>(AlbumPostsListState()) {

    // 事件流
    private val eventChannel by lazy { MutableSharedFlow<AlbumPostsListEvent>() }

    // 仓库依赖
    private val postsRepository by koin.inject<PostsRepository>()

    // 图片仓库，用于上传图片
    private val imageRepository by koin.inject<ImageRepository>()
    /**
     * Lives as long as the view model, so a second submit with the same images reuses uploads that
     * already succeeded.
     */
    private val uploadTasks by lazy { ConcurrentHashMap<Uri, Deferred<UploadedImage?>>() }

    /**
     * A running or successful task is reused. A task is replaced only if it is absent, cancelled,
     * or finished with a null result.
     */
    private fun shouldUpload(uri: Uri): Boolean {
        val task = uploadTasks[uri]
        // 如果没有任务，需要上传
        if (task == null) return true

        // 如果任务已取消，需要重新上传
        if (task.isCancelled) return true

        // 如果任务已完成但没有结果，需要重新上传
        if (task.isCompleted && task.getCompleted() == null) return true

        // 其他情况不需要上传
        return false
    }

    private fun CoroutineScope.uploadImage(uri: Uri) {
        // Locking makes the check and the insert one step, so two concurrent submits cannot start
        // two uploads for the same Uri.
        synchronized(uploadTasks) {
            if (shouldUpload(uri)) {
                uploadTasks[uri] = async(Dispatchers.IO) {
                    imageRepository.uploadImage(uri)
                }
            }
        }
    }

    // 处理用户意图
    fun createPosts(
        content: String,
        imageUriList: List<Uri>
    ) {
        // Uploads are started as children of this coroutine and awaited here.
        viewModelScope.launch(Dispatchers.IO) {
            // 输入验证
            when {
                ContentChecker.isBlank(content) -> {
                    eventChannel.emit(AlbumPostsListEvent.ContentBlank)
                }
                // Catches content made only of spaces: for three spaces the count is 0, which is
                // below 1.
                content.count { it != ' ' } < 1 -> {
                    eventChannel.emit(AlbumPostsListEvent.ShowMessage(1))
                }

                else -> {
                    eventChannel.emit(AlbumPostsListEvent.Submitting)

                    // 图片上传
                    imageUriList.forEach { uploadImage(it) }
                    // 收集所有需要的上传结果
                    val uploadResults = imageUriList
                        .mapNotNull { uri -> uploadTasks[uri] }
                        // 等待所有相关任务完成
                        .mapNotNull { it.await() }
                        .let { t: List<UploadedImage> ->
                            ArrayList<ContactBox>(t.size).apply {
                                t.forEach {
                                    add(ContactBox(it.url, it.width, it.height, it.size))
                                }
                            }
                        }
                    // A null upload result is dropped by mapNotNull. For 3 Uris with one failure,
                    // 2 differs from 3, so nothing is posted and UploadFailed is sent.
                    if (uploadResults.size == imageUriList.size){
                        loadData(
                            retainValue = AlbumPostsListState::createState,
                            asyncMapper = { copy(createState = it) },
                            flowBlock = {
                                postsRepository.createPosts(args.albumId, content, uploadResults)
                            }
                        )
                    } else {
                        eventChannel.emit(AlbumPostsListEvent.UploadFailed)
                    }
                }
            }
        }
    }

    companion object : KoinVMFactory<AlbumPostsListVM, AlbumPostsListState>() {
        override fun create(context: ViewModelContext, koin: Koin): AlbumPostsListVM {
            // The args come from the MvRx context and must be AlbumPostsListArgs; any other type
            // makes the cast throw.
            return AlbumPostsListVM(args = context.args() as AlbumPostsListArgs, koin)
        }
    }

    // 事件观察入口
    fun observeEvents(): Flow<AlbumPostsListEvent> {
        // A MutableSharedFlow with default settings keeps no replay, so events emitted while
        // nothing collects are lost.
        return eventChannel
    }

    /**
     * Every page request is scoped to this view model's album.
     */
    override suspend fun fetchPage(
        state: AlbumPostsListState,
        param: PagingParam<AlbumPostsListInfo>
    ): Flow<PagedResult<AlbumPostsListInfo>> {
        return postsRepository.getAlbumPosts(args.albumId, param)
    }

    /**
     * This override and getPagingData give the base paging class access to the list inside this
     * state.
     */
    override fun AlbumPostsListState.withPagingData(
        pagingData: PagingData<AlbumPostsListInfo>
    ): AlbumPostsListState {
        return copy(pagingData = pagingData)
    }

    override fun AlbumPostsListState.getPagingData(): PagingData<AlbumPostsListInfo> {
        return pagingData
    }

    /**
     * Puts the item in front: items [a, b] become [item, a, b].
     */
    fun addPost(item: AlbumPostsListInfo) {
        setState {
            copy(
                pagingData = pagingData.withItems(listOf(item) + pagingData.items)
            )
        }
    }

    /**
     * The list is flipped before the request, but the request receives info.isLiked, the value
     * from before the flip.
     */
    fun toggleLike(info: AlbumPostsListInfo) {
        loadData(
            retainValue = AlbumPostsListState::changeLikeState,
            asyncMapper = { copy(changeLikeState = it) },
            flowBlock = {
                updateLikeState(info.postsId)
                postsRepository.likePosts(
                    info.postsId,
                    info.isLiked,
                    true
                )
            }
        )
    }

    /**
     * The count moves against the old flag: a liked post with 5 likes becomes unliked with 4, and
     * an unliked post with 5 becomes liked with 6.
     */
    fun updateLikeState(postsId: String) {
        setState {
            val newList = pagingData.items.map { item ->
                when (item.postsId != postsId) {
                    true -> item
                    false -> {
                        item.copy(
                            isLiked = !item.isLiked,
                            likeCount = when (item.isLiked) {
                                true -> item.likeCount - 1
                                false -> item.likeCount + 1
                            }
                        )
                    }
                }
            }
            copy(pagingData = pagingData.withItems(newList))
        }
    }


}
