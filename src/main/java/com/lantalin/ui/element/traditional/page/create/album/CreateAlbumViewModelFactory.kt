/*
 * Supplies a lazy property delegate that resolves the create-album view model through Mavericks,
 * for a fragment that is also a MavericksView. Because the delegate is lazy, no view model is
 * obtained until the property is first read, and at that point viewModelProvider is handed the
 * state factory to build or fetch it.
 */
package com.lantalin.ui.element.traditional.page.create.album

import androidx.fragment.app.Fragment

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView

import createalbum.ApkListState
import createalbum.CreateAlbumCallbacks

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class CreateAlbumViewModelFactory<T>(
    private val viewModelClass: KClass<CreateAlbumCallbacks>,
    private val forExistingViewModel: Boolean,
    private val viewModelProvider: (MavericksStateFactory<CreateAlbumCallbacks, ApkListState>) -> CreateAlbumCallbacks,
    private val nameClass: KClass<*>
    ): MavericksDelegateProvider<T, CreateAlbumCallbacks>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<CreateAlbumCallbacks> {
        // The key comes from the Java name of nameClass, which matches the key
        // CreateAlbumViewModelOwner uses when it is given the same class.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelNameProvider(nameClass),
            ApkListState::class,
            forExistingViewModel,
            viewModelProvider
        )
    }
}
