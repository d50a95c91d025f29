/*
 * No-argument callback that calls the fragment's showDeleteCurrentDialog each time it is invoked.
 */
package com.lantalin.ui.element.traditional.page.detail.album

internal class DeleteCurAlbumReference(
    private val fragment: AlbumDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showDeleteCurrentDialog()
    }
}
