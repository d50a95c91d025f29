// Stand-in for com.airbnb.android:mavericks-compose (com.airbnb.mvrx.compose), which no registry
// serves: only the members the app calls, done over the served mavericks core.
package com.airbnb.mvrx.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.withState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.compose.runtime.collectAsState as collectFlowAsState

/** The part [mapper] picks of the view model's state, as Compose state that follows its stateFlow. */
@Composable
fun <VM : MavericksViewModel<S>, S : MavericksState, A> VM.collectAsState(mapper: (S) -> A): State<A> {
    val flow = remember(this, mapper) { stateFlow.map { mapper(it) }.distinctUntilChanged() }
    return flow.collectFlowAsState(initial = withState(this) { mapper(it) })
}

/** The view model of type [VM] scoped to the hosting activity, made by Mavericks on first use. */
@OptIn(InternalMavericksApi::class)
@Composable
inline fun <reified VM : MavericksViewModel<S>, reified S : MavericksState> mavericksActivityViewModel(
    noinline keyFactory: (() -> String)? = null,
    noinline argsFactory: (() -> Any?)? = null,
): VM {
    val activity = LocalContext.current.componentActivity()
    return remember(activity) {
        @Suppress("DEPRECATION")
        val args = argsFactory?.invoke() ?: activity.intent.extras?.get(Mavericks.KEY_ARG)
        MavericksViewModelProvider.get(
            VM::class.java,
            S::class.java,
            ActivityViewModelContext(activity, args),
            keyFactory?.invoke() ?: VM::class.java.name,
        )
    }
}

@PublishedApi
internal fun Context.componentActivity(): ComponentActivity {
    var context: Context = this
    while (context !is ComponentActivity) {
        context = (context as? ContextWrapper)?.baseContext ?: error("Composable is not hosted in a ComponentActivity")
    }
    return context
}
