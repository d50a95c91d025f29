package app.paging

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KProperty1

/** A view model showing one piece of data [D], kept in the state under [dataProperty] and (re)loaded by [refresh]. */
abstract class BaseDataViewModel<S : MavericksState, D>(initialState: S) : BaseViewModel<S>(initialState) {

    protected abstract val dataProperty: KProperty1<S, Async<D>>

    protected abstract fun fetchData(state: S): Flow<D>

    protected abstract fun S.reduceState(state: Async<D>): S

    /** Loads the data, unless a load is running. */
    fun refresh() {
        loadData(dataProperty, { reduceState(it) }) { fetchData(this) }
    }
}
