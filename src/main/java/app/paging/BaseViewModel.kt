/*
 * Supplies Mavericks view models with helpers that build a Flow from the current state and write
 * its Loading, Success and Fail results into one Async property. Each helper reads the state with
 * awaitState and skips the load when a guard on that property fails, which by default means it is
 * already Loading. It then builds the flow from the state and hands it to executeFlow, which runs
 * Mavericks execute on the IO dispatcher. Every result goes through asyncMapper first, then
 * through optional success or fail mappers.
 */
package app.paging

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

abstract class BaseViewModel<S : MavericksState>(initialState: S) : MavericksViewModel<S>(initialState) {
    /**
     * Works on one state snapshot: it filters by the guard, builds the flow, and starts execute. A
     * null flow from flowBlock ends the pipeline without any state change.
     */
    private fun <T> CoroutineScope.doLoadData1(
        retainValue: KProperty1<S, Async<T>>,
        asyncMapper: S.(Async<T>) -> S,
        successMapper: (S.(T) -> S)?,
        failMapper: (S.() -> S)?,
        onSuccess: (T.() -> Unit),
        onFail: (Throwable.() -> Unit),
        flowCanUse: (suspend (Async<T>) -> Boolean),
        flowBlock: suspend (S.() -> Flow<T>?),
    ): Unit {
        // launchIn at the end ties collection of this pipeline to the receiver scope, so
        // cancelling that coroutine stops it.
        flow<S> { emit(awaitState()) }
            .filter { state ->
                flowCanUse(retainValue.get(state))
            }.mapNotNull {
                flowBlock(it)
            }
            .catch { throwable: Throwable ->
                // hand the failure on as a flow that rethrows it, so execute reports it as Fail
                emit(flow { throw throwable })
            }
            .map {
                // executeFlow returns its Job at once, so this map only starts the load and does
                // not wait for results.
                it.executeFlow(retainValue = retainValue, reducer = { result: Async<T> ->
                    //first set async state
                    asyncMapper(result)
                        .also {
                            // The callbacks run inside the reducer, after asyncMapper and before
                            // the mappers, so they fire each time the reducer runs.
                            when (result) {
                                is Fail -> result.error.onFail()
                                is Loading -> Unit
                                is Success -> result().onSuccess()
                                Uninitialized -> Unit
                            }
                        }
                        .run {
                            // A null mapper falls through to the final return and keeps the
                            // asyncMapper result. For example, a Success with successMapper null
                            // leaves exactly the state asyncMapper produced.
                            when (result) {
                                is Success -> successMapper?.let {
                                    return@run it(this, result())
                                }
                                is Fail -> failMapper?.let {
                                    return@run it(this)
                                }
                                else -> {}
                            }

                            return@run this
                        }
                })
            }.launchIn(this)
    }

    protected open fun <T> doWork(
        retainValue: KProperty1<S, Async<T>>,
        doWork: suspend S.() -> Unit,
    ) {
        // A call made while the property is Loading does nothing, so repeated triggers do not
        // start a second load.
        viewModelScope.launch(Dispatchers.IO) {
            awaitState().run {
                if (retainValue.get(this) !is Loading<*>)
                    doWork()
            }
        }
    }

    protected fun <T> Flow<T>.executeFlow(
        retainValue: KProperty1<S, Async<T>>,
        reducer: S.(Async<T>) -> S
    ): Job {
        // retainValue lets execute keep the last successful value inside the Loading and Fail
        // states it emits.
        return execute(Dispatchers.IO, retainValue, reducer)
    }


    protected fun <T> loadData(
        retainValue: KProperty1<S, Async<T>>,
        asyncMapper: S.(Async<T>) -> S,
        successMapper: S.(T) -> S = { this },
        endMapper: S.() -> S = { this },
        failMapper: S.() -> S = { this },
        onSuccess: suspend T.() -> Unit = {},
        endBlock: suspend () -> Unit = {},
        flowCanUse: suspend S.() -> Boolean = {
            retainValue.get(this).run {
                this !is Loading<*>
            }
        },
        flowBlock: suspend S.() -> Flow<T>?,
    ) {
        doWork(retainValue, doWork = {
            flowBlock(this)?.also {
                // flowCanUse is checked only after flowBlock has built the flow, and against the
                // same snapshot.
                if (flowCanUse()) {
                    it.executeFlow(retainValue, reducer = { result: Async<T> ->
                        //first set async state
                        asyncMapper(result).run {
                            when (result) {
                                is Success -> {
                                    // onSuccess is a suspend function, so it is launched outside
                                    // the reducer. Its order relative to the state update is not
                                    // fixed.
                                    viewModelScope.launch(Dispatchers.IO) {
                                        result().onSuccess()
                                    }
                                    // endMapper runs after either successMapper or failMapper, and
                                    // never for Loading or Uninitialized.
                                    this.successMapper(result()).endMapper()
                                }
                                is Fail -> this.failMapper().endMapper()
                                else -> this
                            }
                        }
                    }
                    )
                    // endBlock runs as soon as the execute job is started, not when the flow
                    // completes.
                    endBlock()
                }
            }
        })
    }

    protected fun <T> loadData1(
        retainValue: KProperty1<S, Async<T>>,
        asyncMapper: S.(Async<T>) -> S,
        successMapper: (S.(T) -> S)? = null,
        failMapper: (S.() -> S)? = null,
        onSuccess: T.() -> Unit = { },
        onFail: Throwable.() -> Unit = { },
        flowCanUse: suspend (Async<T>) -> Boolean = {
            it !is Loading<*>
        },
        flowBlock: suspend (S.() -> Flow<T>?),
    ) {
        // Unlike loadData, this variant passes the guard the Async value rather than the state.
        // Its callbacks are not suspend functions and run inside the reducer.
        viewModelScope.launch(Dispatchers.IO) {
            doLoadData1(
                retainValue,
                asyncMapper,
                successMapper,
                failMapper,
                onSuccess,
                onFail,
                flowCanUse,
                flowBlock
            )
        }
    }
}
