package factory

/** The Mavericks factory that builds a view model with the app's Koin ([app.viewmodel.KoinViewModelFactory]). */
typealias KoinViewModelFactory<VM, S> = app.viewmodel.KoinViewModelFactory<VM, S>
