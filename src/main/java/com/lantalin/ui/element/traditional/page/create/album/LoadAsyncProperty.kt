/*
 * Reads the state's loadAsync value and exposes it only as Any.
 */
package com.lantalin.ui.element.traditional.page.create.album

import createalbum.ApkListState

internal object LoadAsyncProperty {
    operator fun get(receiver: ApkListState): Any {
        return receiver.loadAsync
    }
}
