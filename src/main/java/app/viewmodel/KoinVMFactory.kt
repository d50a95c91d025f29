package app.viewmodel

/** The Mavericks factory that builds a view model with the app's Koin ([KoinViewModelFactory]). */
typealias KoinVMFactory<VM, S> = KoinViewModelFactory<VM, S>
