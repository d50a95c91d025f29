package topic

import app.paging.BaseViewModel
import app.square.api2.SquareRepository
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.common.KeyValue
import kotlinx.coroutines.flow.map
import org.koin.core.Koin

/** Loads the square's topics ([SquareRepository.getTopics]) for the topic picker of a new post. */
class PostsTopicSelectViewModel(koin: Koin) : BaseViewModel<PostsTopicSelectState>(PostsTopicSelectState()) {

    private val squareRepo: SquareRepository by koin.inject()

    /**
     * Fetches the topics, keeping those whose name holds [query] unless [forceFetchAllTopic]; the load
     * then gives [curList], the topics already chosen.
     */
    fun loadTopics(curList: List<KeyValue>, query: String, forceFetchAllTopic: Boolean) {
        loadData(PostsTopicSelectState::loadTopicAsync, { copy(loadTopicAsync = it) }) {
            squareRepo.getTopics().map { all ->
                val topics = if (forceFetchAllTopic) all else all.filter { it.value.contains(query, ignoreCase = true) }
                setState { copy(topics = topics) }
                curList
            }
        }
    }

    companion object : KoinViewModelFactory<PostsTopicSelectViewModel, PostsTopicSelectState>() {
        override fun create(context: ViewModelContext, koin: Koin): PostsTopicSelectViewModel = PostsTopicSelectViewModel(koin)
    }
}
