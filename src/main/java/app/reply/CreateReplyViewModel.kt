/*
 * Backs the reply composer: it checks reply text, uploads an optional image, publishes top-level
 * or secondary replies through the injected API, and reports outcomes as one-shot events. Each
 * public action launches a coroutine on Dispatchers.Default, and a failed text check ends the
 * action with an error event. plusImage starts uploads early and keeps them per Uri in a map
 * guarded by a mutex, so createToReply can reuse an upload that is running or done. Publish
 * results reach the state through loadData, and uiEvents turns some events into list actions.
 */
package app.reply

import android.net.Uri
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import createreply.ReplyState
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.Koin
import app.paging.BaseViewModel
import app.square.api.SquareApi
import app.upload.ImageUploader
import app.media.UploadResult
import app.model.ImageData
import app.text.ContentChecker
import app.viewmodel.KoinViewModelFactory

class CreateReplyViewModel(koin: Koin) : BaseViewModel<CreateReplyState>(
    initialState = CreateReplyState()
) {
    /**
     * No replay buffer: an event emitted while nothing collects is dropped, and emit suspends
     * until every present collector has taken it.
     */
    private val events = MutableSharedFlow<CreateReplyEvent>()

    /**
     * Returns the raw event stream, not state; uiEvents is derived from this same flow.
     */
    fun getState(): Flow<CreateReplyEvent> = events

    /**
     * What the reply list does on these events: a published top-level reply scrolls it to the top;
     * a secondary reply refused for its text brings its input back.
     */
    val uiEvents: Flow<ReplyState> = events.mapNotNull {
        // Events with no case here, such as Publishing, ImageUploadFailed, or an empty or blocked
        // top-level reply (isPost = true), map to null and are dropped by mapNotNull.
        when {
            it is CreateReplyEvent.TopReplyCreated -> ReplyState.Scroll
            it is CreateReplyEvent.ShowEmptyError && !it.isPost -> ReplyState.Toast(success = false)
            it is CreateReplyEvent.ShowSensitiveError && !it.isPost -> ReplyState.Toast(success = false)
            else -> null
        }
    }

    private val imageUploader: ImageUploader by koin.inject()
    /**
     * Holds one upload job per image Uri and is read and written only while uploadMutex is held.
     * Entries stay after completion or cancellation so shouldUpload can decide whether to reuse or
     * restart them.
     */
    private val uploadJobs by lazy { mutableMapOf<Uri, Deferred<UploadResult?>>() }
    private val uploadMutex by lazy { Mutex() }
    private val replyRepository: SquareApi by koin.inject()

    fun createSecondaryReply(
        postsId: String,
        topReplyId: String, // 主回复 id
        content: String,
        toReplyId: String?,
        toUserId: String?
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // Only the space character counts as blank: "   " gives 0 and fails, while text made
            // only of newlines passes this check.
            if (content.count { char -> char != ' ' } < 1) {
                events.emit(CreateReplyEvent.ShowEmptyError(1, isPost = false))
                return@launch
            }

            if (ContentChecker.isBlocked(content)) {
                events.emit(CreateReplyEvent.ShowSensitiveError(isPost = false))
                return@launch
            }

            events.emit(CreateReplyEvent.Publishing)
            // There is no onSuccess here, so a secondary reply never emits TopReplyCreated and
            // never scrolls the list.
            loadData(
                retainValue = CreateReplyState::createSecondaryReplyAsync,
                asyncMapper = { copy(createSecondaryReplyAsync = it) },
                flowBlock = {
                    replyRepository.publishReply(
                        postsId = postsId,
                        content = content,
                        topReplyId = topReplyId,
                        toReplyId = toReplyId,
                        toUserId = toUserId
                    )
                }
            )
        }
    }

    /** Publishes [draft] under its top-level reply of the post [postsId]. */
    fun sendSecondaryReply(postsId: String, draft: SecondaryReplyDraft) =
        createSecondaryReply(postsId, draft.topReplyId, draft.text, draft.toReplyId, draft.toUserId)

    fun createToReply(postsId: String, content: String, communityId: String?, image: Uri?) {
        viewModelScope.launch(Dispatchers.Default) {
            if (content.count { char -> char != ' ' } < 1) {
                events.emit(CreateReplyEvent.ShowEmptyError(1, isPost = true))
                return@launch
            }

            if (ContentChecker.isBlocked(content)) {
                events.emit(CreateReplyEvent.ShowSensitiveError(isPost = true))
                return@launch
            }

            events.emit(CreateReplyEvent.Publishing)

            val img: ImageData?
            if (image != null) {
                // Under the lock, uploadImage either reuses a running or successful job for this
                // Uri or starts a new one, and the map read then returns that job.
                val job = uploadMutex.withLock {
                    uploadImage(this, image)
                    uploadJobs[image]
                }
                // The job is awaited after the lock is released, so plusImage and minusImage are
                // not blocked while the upload runs.
                val result = job?.await()

                img = if (result != null) {
                    ImageData(
                        path = result.path,
                        width = result.width,
                        height = result.height,
                        size = result.size
                    )
                } else {
                    // A null upload result stops the whole reply, and nothing is published.
                    events.emit(CreateReplyEvent.ImageUploadFailed)
                    return@launch
                }
            } else {
                img = null
            }

            // Only this path emits TopReplyCreated, which uiEvents turns into a scroll.
            loadData(
                retainValue = CreateReplyState::createTopReplyAsync,
                asyncMapper = { copy(createTopReplyAsync = it) },
                onSuccess = {
                    events.emit(CreateReplyEvent.TopReplyCreated)
                },
                flowBlock = {
                    replyRepository.publishPost(
                        postsId = postsId,
                        content = content,
                        apkId = communityId,
                        imageInfo = img
                    )
                }
            )
        }
    }

    fun plusImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.Default) {
            // The upload starts as soon as the image is added, so it may be finished by the time
            // createToReply needs it. Adding the same Uri again reuses the job.
            uploadMutex.withLock {
                uploadImage(this, uri)
            }
        }
    }

    fun minusImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.Default) {
            // The cancelled job stays in the map, so adding the Uri again or publishing with it
            // starts a fresh upload.
            uploadMutex.withLock { uploadJobs[uri]?.cancel() }
        }
    }

    private fun uploadImage(scope: CoroutineScope, uri: Uri) {
        if (shouldUpload(uri)) {
            // The new job is a child of the caller's scope and replaces any earlier entry for this
            // Uri.
            uploadJobs[uri] = scope.async(Dispatchers.Default) { imageUploader.upload(uri) }
        }
    }

    // Starts a new upload when there is no job, it was cancelled, or it finished with an exception or no result
    private fun shouldUpload(uri: Uri): Boolean {
        val job = uploadJobs[uri]
        // && binds tighter than ||, so getCompleted is reached only for a job that completed
        // without an exception. Example: a job that finished with null gives isCancelled false,
        // isCompleted true, exception null and result null, so this returns true; a running job
        // returns false.
        return job == null || job.isCancelled || job.isCompleted &&
            (job.getCompletionExceptionOrNull() != null || job.getCompleted() == null)
    }

    companion object : KoinViewModelFactory<CreateReplyViewModel, CreateReplyState>() {
        /**
         * Passes on the Koin instance from which imageUploader and replyRepository are injected.
         */
        override fun create(context: ViewModelContext, koin: Koin): CreateReplyViewModel {
            return CreateReplyViewModel(koin)
        }
    }
}
