/*
 * Passes each emitted string to the fragment's setTopBackground; the string flow collector calls
 * it for every distinct value.
 */
package com.lantalin.ui.element.traditional.page.detail.album

internal fun albumNameUpdateCoroutine(fragment: AlbumDetailFragment, value: String) {
    fragment.setTopBackground(value)
}
