/*
 * Wraps the callbacks as a plain String-to-Unit function, so invoking it with a title calls
 * setTitle on them.
 */
package com.lantalin.ui.element.traditional.page.create.album

import createalbum.CreateAlbumCallbacks

class CreateAlbumFragmentUpdateTitleRef constructor(
    private val receiver: CreateAlbumCallbacks
) : (String) -> Unit {

    fun updateTitle2(title: String) {
        receiver.setTitle(title)
    }

    override fun invoke(title: String) {
        updateTitle2(title)
    }

}
