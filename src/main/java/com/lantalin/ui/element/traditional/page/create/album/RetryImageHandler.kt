/*
 * Wraps the receiver's retryImage in a no-argument function, so invoking it simply delegates
 * there.
 */
package com.lantalin.ui.element.traditional.page.create.album

import createalbum.CreateAlbumCallbacks

internal class RetryImageHandler(private val receiver: CreateAlbumCallbacks): () -> Unit {
    override fun invoke() {
        retryImage()
    }

    private fun retryImage() {
        receiver.retryImage()
    }
}
