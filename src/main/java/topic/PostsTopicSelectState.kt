package topic

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.common.KeyValue

/** The topics a post can take ([topics]) and the load that fetched them, which gives the topics already chosen. */
data class PostsTopicSelectState(
    val topics: List<KeyValue> = emptyList(),
    val loadTopicAsync: Async<List<KeyValue>> = Uninitialized,
) : MavericksState
