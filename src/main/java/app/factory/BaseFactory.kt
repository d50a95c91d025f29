package app.factory

import app.viewmodel.KoinViewModelFactory

/** The Mavericks factory that builds a view model with the app's Koin ([KoinViewModelFactory]). */
typealias BaseFactory<VM, S> = KoinViewModelFactory<VM, S>
