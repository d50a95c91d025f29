package app.vm

import app.viewmodel.KoinViewModelFactory

/** The Mavericks factory that builds a view model with the app's Koin ([KoinViewModelFactory]). */
typealias BaseVmFactory<VM, S> = KoinViewModelFactory<VM, S>
