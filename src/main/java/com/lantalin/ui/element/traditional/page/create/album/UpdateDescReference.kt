package com.lantalin.ui.element.traditional.page.create.album

import kotlin.jvm.internal.FunctionReferenceImpl
import zk.CreateAlbumCallbacks

internal class UpdateDescReference(receiver: Any) : FunctionReferenceImpl(1, receiver, CreateAlbumCallbacks::class.java, "updateDesc", "updateDesc(Ljava/lang/String;)V", 0),
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null or non-String argument fails this cast, so updateDesc never runs.
        val str = p1 as String
        (receiver as CreateAlbumCallbacks).updateDesc(str)
    }
}
