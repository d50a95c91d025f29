/*
 * Lists the apps on this device for the album editor and filters them by the typed text. loadData
 * fetches all packages on the IO dispatcher. Both loadData and updateInput rebuild apkList from
 * the loaded list and the current input, so the rows match whichever of the two ran last. search
 * from TalsaTroActions goes to updateInput, and searchWordsFlow maps each state to its input.
 */
package com.lantalin.ui.holder.impl.create.album.child.local

import app.apk.remote.PackageLocalApi
import app.paging.BaseViewModel
import app.search.TalsaTroActions
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import state.AlbumDetailState

/** The album editor's tab of apps on this device; typing filters them by label. */
class CreateAlbumLocalVM(initialState: CreateAlbumLocalState, koin: Koin) :
    BaseViewModel<CreateAlbumLocalState>(initialState), TalsaTroActions {

    private val packageLocalApi: PackageLocalApi by koin.inject()

    override val searchWordsFlow: Flow<String> = stateFlow.map { it.input }

    fun loadData() {
        suspend { packageLocalApi.loadAllPackages() }.execute(Dispatchers.IO) {
            // Until the load succeeds, it() is null, so the rows stay empty.
            copy(loadAsync = it, apkList = rows(it() ?: emptyList(), input))
        }
    }

    override fun search(text: String) = updateInput(text)

    override fun updateInput(input: String) = setState {
        // Before loadData finishes, loadAsync() is null, so typing stores the input but shows no
        // rows yet.
        copy(input = input, apkList = rows(loadAsync() ?: emptyList(), input))
    }

    /**
     * A blank input keeps every app, and the match ignores case, so "cam" keeps an app labelled
     * "Camera". System apps are shown Locked and all others Normal.
     */
    private fun rows(apps: List<apkbase.LocalApkInfo>, words: String) =
        apps.filter { words.isBlank() || it.label.contains(words, ignoreCase = true) }
            .map { CreateAlbumLocalState.Item(it, if (it.isSystemApp) AlbumDetailState.Locked else AlbumDetailState.Normal) }

    companion object Factory : ViewModelFactory<CreateAlbumLocalVM, CreateAlbumLocalState>() {
        override fun create(context: ViewModelContext, koin: Koin): CreateAlbumLocalVM =
            CreateAlbumLocalVM(CreateAlbumLocalState(), koin)
    }
}
