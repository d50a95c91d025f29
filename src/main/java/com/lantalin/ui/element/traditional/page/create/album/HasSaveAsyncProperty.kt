/*
 * Reads the state's saveAsync value and exposes it only as Any.
 */
package com.lantalin.ui.element.traditional.page.create.album

import createalbum.ApkListState

internal object SaveAsyncProperty {
    operator fun get(receiver: ApkListState): Any {
        return receiver.saveAsync
    }
}
