/*
 * Wraps a receiver as a no-argument function that calls its callMinusImg callback.
 */
package com.lantalin.ui.element.traditional.page.create.album

import kotlin.jvm.internal.FunctionReferenceImpl
import createalbum.CreateAlbumCallbacks

internal class MinusImgReference(receiver: Any) : FunctionReferenceImpl(0, receiver, CreateAlbumCallbacks::class.java, "callMinusImg", "callMinusImg()V", 0),
    () -> Any? {
    /**
     * The receiver must be a CreateAlbumCallbacks, or the cast throws when this is invoked.
     */
    override fun invoke() {
        (receiver as CreateAlbumCallbacks).callMinusImg()
    }
}
