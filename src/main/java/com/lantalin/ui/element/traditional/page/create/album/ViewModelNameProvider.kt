package com.lantalin.ui.element.traditional.page.create.album

import kotlin.reflect.KClass

// Supplies the key under which the view model is stored.
internal class ViewModelNameProvider(private val viewModelClass: KClass<*>): () -> String {
    /**
     * The same string CreateAlbumViewModelOwner uses as its key for one class.
     */
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
