/*
 * Opens a topic-selection dialog, either at once when the view model's state already holds a load
 * result or after asking the view model to load topics. bind subscribes to loadTopicAsync, showing
 * an error toast on failure and the dialog on success. startSelect checks the current state and
 * either shows the dialog directly or starts loadTopics, whose result then reaches that
 * subscription. bind must therefore be called before a loading startSelect for the dialog to
 * appear. confirmBlock is handed unchanged to every dialog built.
 */
package app.apk.click

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.album.icon.ApkDownloadErrorToast
import com.airbnb.mvrx.MavericksView
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.compose.base.activity.BaseActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseFragment
import com.lantalin.ui.element.traditional.page.dialog.topic.select.rv.CreatePostsTopicSelectDialog
import topic.PostsTopicSelectState
import topic.PostsTopicSelectViewModel
import kotlinx.coroutines.launch
import dialog.DialogBuilder

class PostsTopicSelectUseCase(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val mavericksView: MavericksView,
    private val viewModel: PostsTopicSelectViewModel,
    private val confirmBlock: (List<KeyValue>) -> Unit,
) {
    /**
     * The activity serves as context, lifecycle owner and Mavericks view all at once.
     */
    constructor(
        activity: BaseActivity,
        viewModel: PostsTopicSelectViewModel,
        confirmBlock: (List<KeyValue>) -> Unit,
    ) : this(activity, activity, activity, viewModel, confirmBlock)

    /**
     * requireContext runs at construction, so the fragment must already be attached when this use
     * case is created.
     */
    constructor(
        fragment: BaseFragment,
        viewModel: PostsTopicSelectViewModel,
        confirmBlock: (List<KeyValue>) -> Unit,
    ) : this(fragment.requireContext(), fragment, fragment, viewModel, confirmBlock)

    private fun showTopicSelectDialog(topics: List<KeyValue>, selectedTopics: List<KeyValue>) {
        CreatePostsTopicSelectDialog(context, topics, selectedTopics, confirmBlock)
            .let {
                // Each call builds a new dialog, and destroyOnDismiss discards its content once it
                // is dismissed.
                DialogBuilder.Builder(context)
                    .destroyOnDismiss(true)
                    .withContent(it)
                    .show()
            }
    }

    fun bind() {
        with(mavericksView) {
            // uniqueOnly makes each distinct async value reach these callbacks only once, so
            // re-subscription does not reopen the dialog for an old result.
            viewModel.onAsync(PostsTopicSelectState::loadTopicAsync,
                uniqueOnly(),
                { ApkDownloadErrorToast.showError(it, context) },
                {
                    // The loaded value becomes the preselected topics, while the full topic list
                    // is read from the state at this moment.
                    val state = viewModel.awaitState()
                    showTopicSelectDialog(state.topics, it)
                }
            )
        }
    }

    fun startSelect(curList: List<KeyValue>, query: String, forceFetchAllTopic: Boolean) {
        lifecycleOwner.lifecycleScope.launch {
            val state = viewModel.awaitState()
            // Invoking the Async yields its value or null. A non-null value means an earlier load
            // exists, so the dialog opens immediately, preselected with the caller's curList
            // rather than that earlier value.
            val result = state.loadTopicAsync()
            if (result != null) {
                showTopicSelectDialog(state.topics, curList)
                return@launch
            }
            // With no prior result, the dialog opens only later, through the bind subscription.
            viewModel.loadTopics(curList, query, forceFetchAllTopic)
        }
    }
}
