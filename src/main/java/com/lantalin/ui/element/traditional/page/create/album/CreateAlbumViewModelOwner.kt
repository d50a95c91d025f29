/*
 * Builds or fetches the create-album view model for a fragment, acting as the provider function
 * that Mavericks calls with a state factory.
 */
package com.lantalin.ui.element.traditional.page.create.album

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider

import createalbum.ApkListState
import createalbum.CreateAlbumCallbacks

import kotlin.reflect.KClass

// Creates the view model in the scope of the given fragment.
@OptIn(InternalMavericksApi::class)
internal class CreateAlbumViewModelOwner(
    private val viewModelClass: KClass<CreateAlbumCallbacks>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>
    ): (MavericksStateFactory<CreateAlbumCallbacks, ApkListState>) -> CreateAlbumCallbacks {
    override fun invoke(stateFactory: MavericksStateFactory<CreateAlbumCallbacks, ApkListState>): CreateAlbumCallbacks {
        // requireActivity throws if the fragment is not attached, so this must run only after
        // attachment; the fragment's arguments are read through an internal Mavericks API, which
        // is why the opt-in is needed.
        val viewModelContext = FragmentViewModelContext(
            activity = fragment.requireActivity(),
            args = fragment._fragmentArgsProvider(),
            fragment = fragment
        )
        // Returns the instance stored under the Java name of nameClass if one exists, and
        // otherwise creates one with stateFactory.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = ApkListState::class.java,
            viewModelContext = viewModelContext,
            key = nameClass.java.name,
            initialStateFactory = stateFactory
        )
    }
}
