/*
 * Wraps a receiver as a one-argument function that passes a string to its setDesc callback.
 */
package com.lantalin.ui.element.traditional.page.create.album

import kotlin.jvm.internal.FunctionReferenceImpl
import createalbum.CreateAlbumCallbacks

internal class UpdateDescReference(receiver: Any) : FunctionReferenceImpl(1, receiver, CreateAlbumCallbacks::class.java, "setDesc", "setDesc(Ljava/lang/String;)V", 0),
    (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        // A null or non-String argument makes this cast throw, as does a receiver that is not a
        // CreateAlbumCallbacks on the next line.
        val str = p1 as String
        (receiver as CreateAlbumCallbacks).setDesc(str)
    }
}
