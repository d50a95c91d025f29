package app.viewmodel

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Mavericks factory of a view model whose dependencies come from the app's Koin: Mavericks
 * calls it with the screen's context (its args) and it hands on the Koin instance.
 */
abstract class KoinViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState> :
    MavericksViewModelFactory<VM, S> {

    abstract fun create(context: ViewModelContext, koin: Koin): VM

    override fun create(viewModelContext: ViewModelContext, state: S): VM =
        create(viewModelContext, GlobalContext.get())
}
