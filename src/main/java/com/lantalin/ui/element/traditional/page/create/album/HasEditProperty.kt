package com.lantalin.ui.element.traditional.page.create.album

import createalbum.ApkListState

/**
 * Indexer object, so HasEditProperty[state] reads hasEdit without a lambda.
 */
internal object HasEditProperty {
    operator fun get(receiver: ApkListState): Boolean {
        return receiver.hasEdit
    }
}
