package app.paging

import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Collects [block]'s flow in the view model's scope and sets the state to what [reduce] makes of
 * the state [select] picks and each value; a failed flow leaves the state as it was.
 */
fun <S : MavericksState, T> BasePagingVM<S, *>.execute(
    select: (S) -> S,
    reduce: (S, T) -> S,
    block: () -> Flow<T>,
): Job = viewModelScope.launch {
    block().catch { it.printStackTrace() }.collect { value -> reduceState { reduce(select(this), value) } }
}
