/*
 * Writes each label string into the fragment's selection text view.
 */
package com.lantalin.ui.element.traditional.page.create.album

internal class SelectTextCoroutine(private val fragment: CreateAlbumFragment) {
        suspend fun invoke(it: String) {
            fragment.viewBinding.tvCreateAlbumSelect.setText(it)
        }
    }
